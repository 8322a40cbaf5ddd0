/*
 * Builds HomePageViewModel instances for Dagger by holding one Provider per constructor dependency
 * and resolving all six whenever get() is called. create() wraps the providers in a new factory.
 * get() pulls a value from each provider in turn and hands them to newInstance(). newInstance() is
 * the single place that calls the view model constructor, so callers that already hold the
 * dependencies can build a view model without any providers. The parameter order in the
 * constructor, create(), get() and newInstance() must stay in step with HomePageViewModel's own
 * constructor.
 */
package com.dortavio.tdd.app.presentation.viewmodel.home;

import com.dortavio.tdd.app.presentation.monitor.home.HomeNetworkMonitor;
import com.dortavio.tdd.app.presentation.telemetry.home.HomeTelemetryReporter;
import com.dortavio.tdd.app.presentation.usecase.home.InitializeEnterpriseHomeUseCase;
import com.dortavio.tdd.app.presentation.usecase.home.ObserveEnterpriseHomeStateUseCase;
import com.dortavio.tdd.app.presentation.usecase.home.RefreshEnterpriseHomeUseCase;
import com.dortavio.tdd.network.service.MainService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageViewModel_Factory implements Factory<HomePageViewModel> {
  /**
   * Providers are stored unresolved, so each get() call asks for its dependency afresh. Whether
   * that yields a shared or a new object depends on how the provider is bound elsewhere.
   */
  private final Provider<ObserveEnterpriseHomeStateUseCase> observeEnterpriseHomeStateUseCaseProvider;

  private final Provider<InitializeEnterpriseHomeUseCase> initializeEnterpriseHomeUseCaseProvider;

  private final Provider<RefreshEnterpriseHomeUseCase> refreshEnterpriseHomeUseCaseProvider;

  private final Provider<HomeNetworkMonitor> homeNetworkMonitorProvider;

  private final Provider<HomeTelemetryReporter> telemetryReporterProvider;

  private final Provider<MainService> mainServiceProvider;

  public HomePageViewModel_Factory(
      Provider<ObserveEnterpriseHomeStateUseCase> observeEnterpriseHomeStateUseCaseProvider,
      Provider<InitializeEnterpriseHomeUseCase> initializeEnterpriseHomeUseCaseProvider,
      Provider<RefreshEnterpriseHomeUseCase> refreshEnterpriseHomeUseCaseProvider,
      Provider<HomeNetworkMonitor> homeNetworkMonitorProvider,
      Provider<HomeTelemetryReporter> telemetryReporterProvider,
      Provider<MainService> mainServiceProvider) {
    this.observeEnterpriseHomeStateUseCaseProvider = observeEnterpriseHomeStateUseCaseProvider;
    this.initializeEnterpriseHomeUseCaseProvider = initializeEnterpriseHomeUseCaseProvider;
    this.refreshEnterpriseHomeUseCaseProvider = refreshEnterpriseHomeUseCaseProvider;
    this.homeNetworkMonitorProvider = homeNetworkMonitorProvider;
    this.telemetryReporterProvider = telemetryReporterProvider;
    this.mainServiceProvider = mainServiceProvider;
  }

  @Override
  public HomePageViewModel get() {
    // Java evaluates these arguments left to right, so the providers are resolved in constructor
    // order. If any get() throws, no view model is built and the exception reaches the caller.
    return newInstance(observeEnterpriseHomeStateUseCaseProvider.get(), initializeEnterpriseHomeUseCaseProvider.get(), refreshEnterpriseHomeUseCaseProvider.get(), homeNetworkMonitorProvider.get(), telemetryReporterProvider.get(), mainServiceProvider.get());
  }

  public static HomePageViewModel_Factory create(
      Provider<ObserveEnterpriseHomeStateUseCase> observeEnterpriseHomeStateUseCaseProvider,
      Provider<InitializeEnterpriseHomeUseCase> initializeEnterpriseHomeUseCaseProvider,
      Provider<RefreshEnterpriseHomeUseCase> refreshEnterpriseHomeUseCaseProvider,
      Provider<HomeNetworkMonitor> homeNetworkMonitorProvider,
      Provider<HomeTelemetryReporter> telemetryReporterProvider,
      Provider<MainService> mainServiceProvider) {
    return new HomePageViewModel_Factory(observeEnterpriseHomeStateUseCaseProvider, initializeEnterpriseHomeUseCaseProvider, refreshEnterpriseHomeUseCaseProvider, homeNetworkMonitorProvider, telemetryReporterProvider, mainServiceProvider);
  }

  public static HomePageViewModel newInstance(
      ObserveEnterpriseHomeStateUseCase observeEnterpriseHomeStateUseCase,
      InitializeEnterpriseHomeUseCase initializeEnterpriseHomeUseCase,
      RefreshEnterpriseHomeUseCase refreshEnterpriseHomeUseCase,
      HomeNetworkMonitor homeNetworkMonitor, HomeTelemetryReporter telemetryReporter,
      MainService mainService) {
    // The values pass straight through with no null checks, so any null argument reaches the
    // HomePageViewModel constructor unchanged.
    return new HomePageViewModel(observeEnterpriseHomeStateUseCase, initializeEnterpriseHomeUseCase, refreshEnterpriseHomeUseCase, homeNetworkMonitor, telemetryReporter, mainService);
  }
}
