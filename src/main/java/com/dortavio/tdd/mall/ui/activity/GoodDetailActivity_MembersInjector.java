/*
 * Fills the profileService field of an already-created GoodDetailActivity. injectMembers fetches a
 * ProfileService from the stored provider and hands it to the static injectProfileService, which
 * assigns it directly. Because the assignment is a plain field write, the field must stay visible
 * to this package.
 */
package com.dortavio.tdd.mall.ui.activity;

import com.dortavio.tdd.network.service.ProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodDetailActivity_MembersInjector implements MembersInjector<GoodDetailActivity> {
  private final Provider<ProfileService> profileServiceProvider;

  public GoodDetailActivity_MembersInjector(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  public static MembersInjector<GoodDetailActivity> create(
      Provider<ProfileService> profileServiceProvider) {
    return new GoodDetailActivity_MembersInjector(profileServiceProvider);
  }

  @Override
  public void injectMembers(GoodDetailActivity instance) {
    // Each call fetches from the provider again, so injecting the same activity twice may replace
    // the field, depending on the provider's scope.
    injectProfileService(instance, profileServiceProvider.get());
  }

  public static void injectProfileService(GoodDetailActivity instance,
      ProfileService profileService) {
    instance.profileService = profileService;
  }
}
