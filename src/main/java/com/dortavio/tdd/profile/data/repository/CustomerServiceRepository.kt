/*
 * Loads FAQ entries and the contact QR code from ProfileService and maps them into profile models.
 * Both methods read response data only after the success check. On a failed response they throw
 * IllegalStateException with the server message, or with a fixed fallback when that message is
 * null or empty.
 */
package com.dortavio.tdd.profile.data.repository

import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.profile.data.model.ContactQrCodeData
import com.dortavio.tdd.profile.data.model.FAQItem
import javax.inject.Inject

class CustomerServiceRepository @Inject constructor(
    private val profileService: ProfileService
) {
    suspend fun getFaqList(): List<FAQItem> {
        val response = profileService.getFaqList()
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载失败" })
        }
        // Each returned item maps field for field to one FAQItem, in the server's order.
        return response.data.map {
            FAQItem(
                id = it.id,
                question = it.question,
                answer = it.answer,
                h5Url = it.h5Url
            )
        }
    }

    suspend fun getContactQrCode(): ContactQrCodeData {
        // The QR code type is a fixed string, so this method always asks for the same code.
        val response = profileService.getQrCode("ENTERPRISE_QRCODE")
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载失败" })
        }
        return ContactQrCodeData(
            wechatNumber = response.data.wechatNumber,
            qrcode = response.data.qrcode
        )
    }
}
