/*
 * Supplies the single dependency of KidsSimpleVideoPlayActivity. The constructor or create stores
 * a KidsService provider, and injectMembers takes a service from it and passes it to the static
 * injectKidsService, which assigns the activity's field. That static method can also be called
 * alone with a service the caller already has. The injector holds no per-activity state, so one
 * instance can serve many activities.
 */
package com.dortavio.tdd.kids.ui.activity;

import com.dortavio.tdd.network.service.KidsService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a KidsSimpleVideoPlayActivity after it exists; the activity itself is not
 * constructed here.
 */
public final class KidsSimpleVideoPlayActivity_MembersInjector implements MembersInjector<KidsSimpleVideoPlayActivity> {
  /**
   * Kept for the injector's lifetime; get() is deferred until each injectMembers call.
   */
  private final Provider<KidsService> kidsServiceProvider;

  public KidsSimpleVideoPlayActivity_MembersInjector(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  public static MembersInjector<KidsSimpleVideoPlayActivity> create(
      Provider<KidsService> kidsServiceProvider) {
    return new KidsSimpleVideoPlayActivity_MembersInjector(kidsServiceProvider);
  }

  @Override
  public void injectMembers(KidsSimpleVideoPlayActivity instance) {
    // Fetches a KidsService on each call, so each injected activity receives whatever the
    // provider returns at that moment.
    injectKidsService(instance, kidsServiceProvider.get());
  }

  /**
   * Writes the field directly, so kidsService must stay visible to this package, not private.
   */
  public static void injectKidsService(KidsSimpleVideoPlayActivity instance,
      KidsService kidsService) {
    instance.kidsService = kidsService;
  }
}
