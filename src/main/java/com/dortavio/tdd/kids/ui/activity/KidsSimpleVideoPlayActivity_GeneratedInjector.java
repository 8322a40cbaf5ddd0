/*
 * Hilt entry point, installed in the activity component, through which that component fills the
 * injected fields of a KidsSimpleVideoPlayActivity.
 */
package com.dortavio.tdd.kids.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = KidsSimpleVideoPlayActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface KidsSimpleVideoPlayActivity_GeneratedInjector {
  /**
   * The activity component implements this; calling it assigns the activity's injected fields,
   * such as kidsService.
   */
  void injectKidsSimpleVideoPlayActivity(KidsSimpleVideoPlayActivity kidsSimpleVideoPlayActivity);
}
