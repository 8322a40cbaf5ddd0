/*
 * Contract for submitting a FlyVerifyRequest, returning the login response or failure as a Result.
 */
package com.dortavio.tdd.core.auth

import com.dortavio.tdd.model.account.FlyVerifyRequest
import com.dortavio.tdd.model.account.LoginResponse

interface FlyVerifyService {
    suspend fun submitFlyVerify(request: FlyVerifyRequest): Result<LoginResponse>
}
