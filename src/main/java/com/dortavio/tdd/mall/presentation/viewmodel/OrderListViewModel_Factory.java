/*
 * Makes OrderListViewModel objects for the graph from a provider of LoadOrderPagingDataUseCase.
 * get pulls a use case from the provider and calls newInstance, which runs the constructor.
 */
package com.dortavio.tdd.mall.presentation.viewmodel;

import com.dortavio.tdd.mall.presentation.usecase.LoadOrderPagingDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListViewModel_Factory implements Factory<OrderListViewModel> {
  private final Provider<LoadOrderPagingDataUseCase> loadOrderPagingDataUseCaseProvider;

  public OrderListViewModel_Factory(
      Provider<LoadOrderPagingDataUseCase> loadOrderPagingDataUseCaseProvider) {
    this.loadOrderPagingDataUseCaseProvider = loadOrderPagingDataUseCaseProvider;
  }

  @Override
  public OrderListViewModel get() {
    // Gives a fresh ViewModel per call; the provider decides whether the use case object is new or
    // reused.
    return newInstance(loadOrderPagingDataUseCaseProvider.get());
  }

  public static OrderListViewModel_Factory create(
      Provider<LoadOrderPagingDataUseCase> loadOrderPagingDataUseCaseProvider) {
    return new OrderListViewModel_Factory(loadOrderPagingDataUseCaseProvider);
  }

  public static OrderListViewModel newInstance(
      LoadOrderPagingDataUseCase loadOrderPagingDataUseCase) {
    return new OrderListViewModel(loadOrderPagingDataUseCase);
  }
}
