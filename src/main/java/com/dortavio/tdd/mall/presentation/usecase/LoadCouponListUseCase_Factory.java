/*
 * Creates LoadCouponListUseCase instances for Dagger by taking a CouponListRepository from the
 * stored Provider at each get and passing it to the use case constructor through newInstance.
 */
package com.dortavio.tdd.mall.presentation.usecase;

import com.dortavio.tdd.mall.data.repository.CouponListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadCouponListUseCase_Factory implements Factory<LoadCouponListUseCase> {
    private final Provider<CouponListRepository> repositoryProvider;

    public LoadCouponListUseCase_Factory(Provider<CouponListRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoadCouponListUseCase get() {
        // Each call yields a new use case; the provider decides whether the repository is new or
        // reused.
        return newInstance(repositoryProvider.get());
    }

    public static LoadCouponListUseCase_Factory create(
            Provider<CouponListRepository> repositoryProvider) {
        return new LoadCouponListUseCase_Factory(repositoryProvider);
    }

    /**
     * Plain constructor call, usable without any provider.
     */
    public static LoadCouponListUseCase newInstance(CouponListRepository repository) {
        return new LoadCouponListUseCase(repository);
    }
}
