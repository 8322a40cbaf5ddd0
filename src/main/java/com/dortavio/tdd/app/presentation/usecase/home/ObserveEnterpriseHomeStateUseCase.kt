/*
 * Returns the repository's home UI state as is, so observers read the same StateFlow that the
 * repository's state property returns.
 */
package com.dortavio.tdd.app.presentation.usecase.home

import com.dortavio.tdd.app.data.repository.HomeEnterpriseRepository
import com.dortavio.tdd.app.presentation.state.home.HomeUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ObserveEnterpriseHomeStateUseCase @Inject constructor(
    private val repository: HomeEnterpriseRepository
) {
    operator fun invoke(): StateFlow<HomeUiState> = repository.state
}
