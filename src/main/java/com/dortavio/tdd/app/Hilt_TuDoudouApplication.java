/*
 * Gives TuDoudouApplication its injected members from the application-wide component. The
 * component manager is set up at field initialisation with a supplier that builds the singleton
 * component around an ApplicationContextModule holding this application, and generatedComponent
 * reads the component through it.
 */
package com.dortavio.tdd.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the application: builds the singleton component on first use and injects the
 * application before its own onCreate runs.
 */
public abstract class Hilt_TuDoudouApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerTuDoudouApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TuDoudouApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection precedes super.onCreate, so members are already set when Application.onCreate and
    // any subclass code after its super call run.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Setting the flag before the call makes any repeated call, including a reentrant one, a
    // no-op.
    if (!injected) {
      injected = true;
      // Safe: TuDoudouApplication is the only subclass.
      ((TuDoudouApplication_GeneratedInjector) generatedComponent()).injectTuDoudouApplication(UnsafeCasts.<TuDoudouApplication>unsafeCast(this));
    }
  }
}
