/*
 * The activity component implements this interface. Hilt_CustomerServiceActivity.inject casts its
 * component to it and passes itself in, so its injected members get filled.
 */
package com.dortavio.tdd.profile.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CustomerServiceActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CustomerServiceActivity_GeneratedInjector {
  void injectCustomerServiceActivity(CustomerServiceActivity customerServiceActivity);
}
