/*
 * Success state for the contact service, wrapping the loaded ContactQrCodeData.
 */
package com.dortavio.tdd.profile.presentation.state

import com.dortavio.tdd.profile.data.model.ContactQrCodeData

data class ContactServiceSuccess(val data: ContactQrCodeData) : ContactServiceState()
