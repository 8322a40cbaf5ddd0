/*
 * A function object that asks ServiceCreator for a ProfileService each time it is invoked.
 */
package com.dortavio.tdd.mall.ui.fragment

import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.ProfileService

internal object ProfileServiceFactory : () -> ProfileService {
    override fun invoke(): ProfileService =
        ServiceCreator.create(ProfileService::class.java)
}
