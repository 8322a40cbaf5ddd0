/*
 * Hilt entry point installed in the activity component; the component implements
 * injectKidsPopularScienceActivity and fills the @Inject fields of the KidsPopularScienceActivity
 * handed in.
 */
package com.dortavio.tdd.kids.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = KidsPopularScienceActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface KidsPopularScienceActivity_GeneratedInjector {
  void injectKidsPopularScienceActivity(KidsPopularScienceActivity kidsPopularScienceActivity);
}
