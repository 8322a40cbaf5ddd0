/*
 * Asks the repository to refresh home data for the current user's scope, resolving the scope again
 * on each call and passing the trigger and force flag through.
 */
package com.dortavio.tdd.app.presentation.usecase.home

import com.dortavio.tdd.app.data.repository.HomeEnterpriseRepository
import com.dortavio.tdd.app.presentation.coordinator.home.HomeRefreshTrigger
import javax.inject.Inject

class RefreshEnterpriseHomeUseCase @Inject constructor(
    private val scopeUseCase: GetCurrentHomeScopeUseCase,
    private val repository: HomeEnterpriseRepository
) {
    suspend operator fun invoke(trigger: HomeRefreshTrigger, force: Boolean = false) {
        repository.refresh(scopeUseCase(), trigger = trigger, force = force)
    }
}
