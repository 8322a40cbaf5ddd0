/*
 * Supplies the TuDouCoinApiService from MallNetworkModule.INSTANCE through Dagger's Factory
 * interface. create hands out one shared factory, and get always delegates to the static provide
 * method.
 */
package com.dortavio.tdd.mall.di;

import com.dortavio.tdd.mall.data.api.TuDouCoinApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MallNetworkModule_ProvideTuDouCoinApiServiceFactory implements Factory<TuDouCoinApiService> {
    @Override
    public TuDouCoinApiService get() {
        return provideTuDouCoinApiService();
    }

    public static MallNetworkModule_ProvideTuDouCoinApiServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The module is asked again on each call, and no service is stored here. A null from the
     * module makes checkNotNullFromProvides throw.
     */
    public static TuDouCoinApiService provideTuDouCoinApiService() {
        return Preconditions.checkNotNullFromProvides(MallNetworkModule.INSTANCE.provideTuDouCoinApiService());
    }

    /**
     * INSTANCE is built lazily, the first time create touches this holder class.
     */
    private static final class InstanceHolder {
        private static final MallNetworkModule_ProvideTuDouCoinApiServiceFactory INSTANCE = new MallNetworkModule_ProvideTuDouCoinApiServiceFactory();
    }
}
