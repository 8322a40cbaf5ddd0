/*
 * Builds a KidsHomeViewModel from four dependencies: the home repository, the account service, the
 * current-scope use case and the network monitor. Each one comes from its own provider, held as a
 * field. get resolves all four at call time, and newInstance passes them to the constructor in
 * that fixed order. The monitor and the use case are built by their own factories from a Context,
 * so these four providers are where the repository and the Context-based helpers meet.
 */
package com.dortavio.tdd.kids.presentation.viewmodel;

import com.dortavio.tdd.kids.data.repository.KidsHomeRepository;
import com.dortavio.tdd.kids.presentation.monitor.KidsHomeNetworkMonitor;
import com.dortavio.tdd.kids.presentation.usecase.GetCurrentKidsHomeScopeUseCase;
import com.dortavio.tdd.network.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidsHomeViewModel_Factory implements Factory<KidsHomeViewModel> {
  /**
   * All four fields are providers rather than values, so nothing is resolved until get runs, and
   * an unscoped dependency is created fresh on every call.
   */
  private final Provider<KidsHomeRepository> kidsHomeRepositoryProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<GetCurrentKidsHomeScopeUseCase> getCurrentKidsHomeScopeUseCaseProvider;

  /**
   * The field is typed as the KidsHomeNetworkMonitor abstraction, so whatever the graph binds to
   * that type, such as ConnectivityKidsHomeNetworkMonitor, is what the view model receives.
   */
  private final Provider<KidsHomeNetworkMonitor> kidsHomeNetworkMonitorProvider;

  public KidsHomeViewModel_Factory(Provider<KidsHomeRepository> kidsHomeRepositoryProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<GetCurrentKidsHomeScopeUseCase> getCurrentKidsHomeScopeUseCaseProvider,
      Provider<KidsHomeNetworkMonitor> kidsHomeNetworkMonitorProvider) {
    this.kidsHomeRepositoryProvider = kidsHomeRepositoryProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.getCurrentKidsHomeScopeUseCaseProvider = getCurrentKidsHomeScopeUseCaseProvider;
    this.kidsHomeNetworkMonitorProvider = kidsHomeNetworkMonitorProvider;
  }

  @Override
  public KidsHomeViewModel get() {
    // Arguments are evaluated left to right: repository, account service, use case, then monitor.
    // If one provider throws, the later ones are not queried and no view model is built.
    return newInstance(kidsHomeRepositoryProvider.get(), accountServiceProvider.get(), getCurrentKidsHomeScopeUseCaseProvider.get(), kidsHomeNetworkMonitorProvider.get());
  }

  public static KidsHomeViewModel_Factory create(
      Provider<KidsHomeRepository> kidsHomeRepositoryProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<GetCurrentKidsHomeScopeUseCase> getCurrentKidsHomeScopeUseCaseProvider,
      Provider<KidsHomeNetworkMonitor> kidsHomeNetworkMonitorProvider) {
    // The constructor parameters and the newInstance arguments must stay in the same order as the
    // view model's constructor, because each position has a distinct type.
    return new KidsHomeViewModel_Factory(kidsHomeRepositoryProvider, accountServiceProvider, getCurrentKidsHomeScopeUseCaseProvider, kidsHomeNetworkMonitorProvider);
  }

  public static KidsHomeViewModel newInstance(KidsHomeRepository kidsHomeRepository,
      AccountService accountService,
      GetCurrentKidsHomeScopeUseCase getCurrentKidsHomeScopeUseCase,
      KidsHomeNetworkMonitor kidsHomeNetworkMonitor) {
    return new KidsHomeViewModel(kidsHomeRepository, accountService, getCurrentKidsHomeScopeUseCase, kidsHomeNetworkMonitor);
  }
}
