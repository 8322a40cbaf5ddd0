package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.ProfileService

/** Factory for the [ProfileService] used in PaymentConfirmActivity. */
internal object ProfileServiceFactory : () -> ProfileService {
    /**
     * Each call builds a fresh service through ServiceCreator; callers that need one instance must
     * hold it themselves.
     */
    override fun invoke(): ProfileService = ServiceCreator.create(ProfileService::class.java)
}
