package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.ProfileService

/** Factory for the [ProfileService] used in PaymentConfirmActivity. */
internal object ProfileServiceFactory : () -> ProfileService {
    /**
     * Builds a new service through ServiceCreator on each call.
     * Each call builds a fresh service through ServiceCreator; callers that need one instance must
     * hold it themselves.
     */
    override fun invoke(): ProfileService = ServiceCreator.create(ProfileService::class.java)
}

/** The [ProfileService] for screens that are not injected (PaymentConfirm, OrderPendingPayment). */
internal fun createProfileService(): ProfileService = ProfileServiceFactory()
