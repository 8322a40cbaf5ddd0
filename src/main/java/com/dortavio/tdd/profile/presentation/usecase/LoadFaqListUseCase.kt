/*
 * Injectable wrapper that loads the FAQ list from CustomerServiceRepository.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.profile.data.model.FAQItem
import com.dortavio.tdd.profile.data.repository.CustomerServiceRepository

import javax.inject.Inject

class LoadFaqListUseCase @Inject constructor(
    private val repository: CustomerServiceRepository
) {
    /**
     * It returns the repository's list as is, with no catch, so errors reach the caller.
     */
    suspend operator fun invoke(): List<FAQItem> {
        return repository.getFaqList()
    }
}
