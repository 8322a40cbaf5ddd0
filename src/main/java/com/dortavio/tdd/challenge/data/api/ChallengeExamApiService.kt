/*
 * Retrofit suspend endpoints for challenge exams: starting an exam, looking up a score, listing
 * certificates and submitting answers, each wrapped in ApiResponse.
 */
package com.dortavio.tdd.challenge.data.api

import com.dortavio.tdd.model.common.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChallengeExamApiService {
    @GET("api/user/exam/start")
    suspend fun startExam(@Query("examId") examId: Int): ApiResponse<ChallengeExamStartResponse>

    @GET("api/user/exam/score")
    suspend fun getExamScore(@Query("courseId") courseId: Int): ApiResponse<ChallengeExamScoreResponse>

    /**
     * Retrofit leaves a null product out of the query string entirely.
     */
    @GET("api/user/exam/certificate")
    suspend fun getCertificateList(@Query("product") product: String?): ApiResponse<List<ChallengeCertificateSeasonResponse>>

    @POST("api/user/exam/submit")
    suspend fun submitExam(@Body request: ChallengeExamSubmitRequest): ApiResponse<ChallengeExamSubmitResponse>
}
