/*
 * Hilt entry point installed in the activity component, through which Hilt_KnowledgeRecordActivity
 * injects the fields of a KnowledgeRecordActivity.
 */
package com.dortavio.tdd.growth.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = KnowledgeRecordActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface KnowledgeRecordActivity_GeneratedInjector {
  /**
   * Invoked by Hilt_KnowledgeRecordActivity.inject(), whose flag limits it to once per instance.
   */
  void injectKnowledgeRecordActivity(KnowledgeRecordActivity knowledgeRecordActivity);
}
