/*
 * Injects the KidsService field of an existing KidsKnowledgeAudioActivity. The injector keeps one
 * Provider of KidsService. injectMembers asks that provider for a service and hands it to the
 * static injectKidsService, which writes the field. Both the constructor and create take only that
 * provider.
 */
package com.dortavio.tdd.kids.ui.activity;

import com.dortavio.tdd.network.service.KidsService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a KidsKnowledgeAudioActivity after it exists; the activity itself is not
 * constructed here.
 */
public final class KidsKnowledgeAudioActivity_MembersInjector implements MembersInjector<KidsKnowledgeAudioActivity> {
  private final Provider<KidsService> kidsServiceProvider;

  public KidsKnowledgeAudioActivity_MembersInjector(Provider<KidsService> kidsServiceProvider) {
    this.kidsServiceProvider = kidsServiceProvider;
  }

  /**
   * Builds the same injector as the constructor but returns it typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<KidsKnowledgeAudioActivity> create(
      Provider<KidsService> kidsServiceProvider) {
    return new KidsKnowledgeAudioActivity_MembersInjector(kidsServiceProvider);
  }

  @Override
  public void injectMembers(KidsKnowledgeAudioActivity instance) {
    // Fetches a KidsService on each call, so each injected activity receives whatever the
    // provider returns at that moment.
    injectKidsService(instance, kidsServiceProvider.get());
  }

  /**
   * Writes the field directly, so kidsService must stay visible to this package, not private.
   */
  public static void injectKidsService(KidsKnowledgeAudioActivity instance,
      KidsService kidsService) {
    instance.kidsService = kidsService;
  }
}
