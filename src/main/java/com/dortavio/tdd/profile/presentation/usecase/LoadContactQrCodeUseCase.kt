/*
 * Injectable wrapper that returns the contact QR code data from CustomerServiceRepository.
 */
package com.dortavio.tdd.profile.presentation.usecase

import com.dortavio.tdd.profile.data.model.ContactQrCodeData
import com.dortavio.tdd.profile.data.repository.CustomerServiceRepository

import javax.inject.Inject

class LoadContactQrCodeUseCase @Inject constructor(
    private val repository: CustomerServiceRepository
) {
    /**
     * It returns plain ContactQrCodeData, not an ApiResponse, and nothing is caught.
     */
    suspend operator fun invoke(): ContactQrCodeData {
        return repository.getContactQrCode()
    }
}
