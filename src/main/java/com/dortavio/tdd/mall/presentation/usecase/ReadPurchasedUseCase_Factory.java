/*
 * Creates ReadPurchasedUseCase instances for Dagger. Unlike the repository-based use case
 * factories in this package, it depends on AccountService, which it obtains from the stored
 * Provider at each get and passes to newInstance.
 */
package com.dortavio.tdd.mall.presentation.usecase;

import com.dortavio.tdd.network.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadPurchasedUseCase_Factory implements Factory<ReadPurchasedUseCase> {
    /**
     * Read on every get, so the service is requested only when a use case is built.
     */
    private final Provider<AccountService> accountServiceProvider;

    public ReadPurchasedUseCase_Factory(Provider<AccountService> accountServiceProvider) {
        this.accountServiceProvider = accountServiceProvider;
    }

    @Override
    public ReadPurchasedUseCase get() {
        // Each call constructs a new use case around whatever service the provider returns.
        return newInstance(accountServiceProvider.get());
    }

    public static ReadPurchasedUseCase_Factory create(
            Provider<AccountService> accountServiceProvider) {
        return new ReadPurchasedUseCase_Factory(accountServiceProvider);
    }

    /**
     * Static, so a caller holding an AccountService can build the use case directly.
     */
    public static ReadPurchasedUseCase newInstance(AccountService accountService) {
        return new ReadPurchasedUseCase(accountService);
    }
}
