/*
 * Loads the character list from KidsService, logs the request and the response, and turns an
 * unsuccessful response into an exception instead of returning its data.
 */
package com.dortavio.tdd.kids.data.repository

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.kids.CharacterItem
import com.dortavio.tdd.network.service.KidsService
import javax.inject.Inject

class KidsCharacterRepository @Inject constructor(
    private val kidsService: KidsService
) {
    suspend fun getCharacterList(): List<CharacterItem> {
        TddLogger.d(TAG, "getCharacterList request")
        val response = kidsService.getCharacterList()
        // The list size is logged before success is checked, so it is read for failed responses
        // too.
        TddLogger.d(
            TAG,
            "getCharacterList response: success=${response.success}, code=${response.code}, message=${response.message}, size=${response.data.size}"
        )
        if (!response.success) {
            // A null or empty server message is replaced by a fixed fallback text.
            throw IllegalStateException((response.message ?: "").ifEmpty { "\u52a0\u8f7d\u89d2\u8272\u5217\u8868\u5931\u8d25" })
        }
        return response.data
    }

    companion object {
        private const val TAG = "KidsCharacterRepo"
    }
}
