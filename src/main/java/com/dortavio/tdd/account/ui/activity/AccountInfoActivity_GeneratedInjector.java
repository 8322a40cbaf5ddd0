/*
 * Entry point installed in the activity component; Hilt_AccountInfoActivity.inject casts its
 * component to this interface and calls injectAccountInfoActivity once to fill the activity's
 * members.
 */
package com.dortavio.tdd.account.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountInfoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AccountInfoActivity_GeneratedInjector {
  void injectAccountInfoActivity(AccountInfoActivity accountInfoActivity);
}
