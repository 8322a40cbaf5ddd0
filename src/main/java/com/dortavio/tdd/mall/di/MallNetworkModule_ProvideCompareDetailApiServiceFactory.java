/*
 * Supplies the CompareDetailApiService held by MallNetworkModule.INSTANCE through Dagger's Factory
 * interface. Callers obtain the single factory through create, and each get call goes through the
 * static provide method.
 */
package com.dortavio.tdd.mall.di;

import com.dortavio.tdd.mall.data.api.CompareDetailApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MallNetworkModule_ProvideCompareDetailApiServiceFactory implements Factory<CompareDetailApiService> {
    @Override
    public CompareDetailApiService get() {
        return provideCompareDetailApiService();
    }

    public static MallNetworkModule_ProvideCompareDetailApiServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Asks the module on every call, and this factory keeps no copy of the service.
     * checkNotNullFromProvides throws if the module returns null.
     */
    public static CompareDetailApiService provideCompareDetailApiService() {
        return Preconditions.checkNotNullFromProvides(MallNetworkModule.INSTANCE.provideCompareDetailApiService());
    }

    /**
     * The nested holder class creates the single factory only when create first reads INSTANCE,
     * which relies on Java's lazy class initialization.
     */
    private static final class InstanceHolder {
        private static final MallNetworkModule_ProvideCompareDetailApiServiceFactory INSTANCE = new MallNetworkModule_ProvideCompareDetailApiServiceFactory();
    }
}
