/*
 * The activity component implements this interface. Hilt_MoreSettingsActivity.inject casts its
 * component to it and passes itself in, so its injected members get filled.
 */
package com.dortavio.tdd.profile.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MoreSettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MoreSettingsActivity_GeneratedInjector {
  void injectMoreSettingsActivity(MoreSettingsActivity moreSettingsActivity);
}
