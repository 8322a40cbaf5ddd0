package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.ProfileService

internal object ProfileServiceFactory : () -> ProfileService {
    /**
     * Builds a new service through ServiceCreator on each call.
     */
    override fun invoke(): ProfileService = ServiceCreator.create(ProfileService::class.java)
}
