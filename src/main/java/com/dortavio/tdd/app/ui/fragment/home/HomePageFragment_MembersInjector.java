/*
 * Fills the homeInteractionGuard field of a HomePageFragment from a Dagger Provider. create or the
 * constructor stores the provider, and injectMembers asks it for a guard on each call and passes
 * the guard to the static setter.
 */
package com.dortavio.tdd.app.ui.fragment.home;

import com.dortavio.tdd.app.presentation.guard.home.HomeInteractionGuard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<HomeInteractionGuard> homeInteractionGuardProvider;

  public HomePageFragment_MembersInjector(
      Provider<HomeInteractionGuard> homeInteractionGuardProvider) {
    this.homeInteractionGuardProvider = homeInteractionGuardProvider;
  }

  public static MembersInjector<HomePageFragment> create(
      Provider<HomeInteractionGuard> homeInteractionGuardProvider) {
    return new HomePageFragment_MembersInjector(homeInteractionGuardProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    // get() runs on every injection, so whether fragments share one guard depends on what the
    // provider returns.
    injectHomeInteractionGuard(instance, homeInteractionGuardProvider.get());
  }

  /**
   * Writes the field directly, which needs package access to HomePageFragment, and lets a caller
   * pass a guard without any provider.
   */
  public static void injectHomeInteractionGuard(HomePageFragment instance,
      HomeInteractionGuard homeInteractionGuard) {
    instance.homeInteractionGuard = homeInteractionGuard;
  }
}
