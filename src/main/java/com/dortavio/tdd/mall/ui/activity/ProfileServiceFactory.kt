package com.dortavio.tdd.mall.ui.activity

import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.ProfileService

/**
 * Builds a fresh ProfileService through ServiceCreator on each invocation.
 */
internal object ProfileServiceFactory : () -> ProfileService {
    override fun invoke(): ProfileService = ServiceCreator.create(ProfileService::class.java)
}
