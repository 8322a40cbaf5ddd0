/*
 * Initializes the enterprise home repository with the current user's scope, which is resolved
 * again on each call.
 */
package com.dortavio.tdd.app.presentation.usecase.home

import com.dortavio.tdd.app.data.repository.HomeEnterpriseRepository
import javax.inject.Inject

class InitializeEnterpriseHomeUseCase @Inject constructor(
    private val scopeUseCase: GetCurrentHomeScopeUseCase,
    private val repository: HomeEnterpriseRepository
) {
    suspend operator fun invoke() {
        repository.initialize(scopeUseCase())
    }
}
