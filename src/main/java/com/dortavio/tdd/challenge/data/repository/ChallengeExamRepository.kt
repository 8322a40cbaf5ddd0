/*
 * Wraps the challenge exam API service and turns each response into the repository's own info
 * types. Every call first checks the response's success flag and throws IllegalStateException when
 * it is false, using the server message or a fixed fallback text when that message is missing or
 * empty. Starting an exam sorts the questions and reduces each one to exactly three option texts
 * plus a correct index. The options come from the structured option list or, failing that, from a
 * JSON string. The result of a submission falls back to the submitted values wherever the response
 * leaves a field out.
 */
package com.dortavio.tdd.challenge.data.repository

import com.dortavio.tdd.challenge.data.api.ChallengeCertificateResponse
import com.dortavio.tdd.challenge.data.api.ChallengeCertificateSeasonResponse
import com.dortavio.tdd.challenge.data.api.ChallengeExamApiService
import com.dortavio.tdd.challenge.data.api.ChallengeExamQuestionResponse
import com.dortavio.tdd.challenge.data.api.ChallengeExamSubmitRequest
import com.dortavio.tdd.challenge.data.model.ChallengeQuestionItem
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChallengeExamRepository @Inject constructor(
    private val challengeExamApiService: ChallengeExamApiService
) {

    companion object {
        /**
         * Question items are padded with empty strings up to this count, so a question with two
         * options still shows three slots.
         */
        private const val MIN_OPTION_COUNT = 3
    }

    /**
     * A successful response with null data yields an empty list rather than an error.
     */
    suspend fun getCertificateList(product: String): List<ChallengeCertificateSeasonInfo> {
        val response = challengeExamApiService.getCertificateList(product)
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "获取证书失败" })
        }
        return (response.data ?: emptyList()).map { it.toInfo() }
    }

    /**
     * When data is null, all three fields come back null. A name that is blank after trimming also
     * becomes null.
     */
    suspend fun getExamScore(courseId: Int): ChallengeExamScoreInfo {
        val response = challengeExamApiService.getExamScore(courseId)
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "获取挑战得分失败" })
        }
        val data = response.data
        return ChallengeExamScoreInfo(
            name = data?.name?.trim()?.takeIf { it.isNotBlank() },
            score = data?.score,
            examId = data?.examId
        )
    }

    /**
     * Throws in three cases: null data, a missing record id, or no questions left after mapping. A
     * returned value therefore always carries at least one question.
     */
    suspend fun startExam(examId: Int): ChallengeExamStartInfo {
        val response = challengeExamApiService.startExam(examId)
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "开始挑战失败" })
        }
        val data = response.data ?: throw IllegalStateException("开始挑战失败")
        val recordId = data.recordId ?: throw IllegalStateException("缺少答题记录ID")
        // Questions without a sortOrder sort last. The sort is stable, so sortOrders [2, null, 1]
        // give the order 1, 2, null.
        val questions = (data.questions ?: emptyList())
            .sortedBy { it.sortOrder ?: Int.MAX_VALUE }
            .map { it.toQuestionItem() }
        if (questions.isEmpty()) {
            throw IllegalStateException("题目加载失败，请重试")
        }
        return ChallengeExamStartInfo(
            recordId = recordId,
            questions = questions
        )
    }

    suspend fun submitExam(
        recordId: Int,
        examId: Int,
        correctCount: Int,
        totalCount: Int,
        courseId: Int
    ): ChallengeExamSubmitInfo {
        val response = challengeExamApiService.submitExam(
            ChallengeExamSubmitRequest(
                recordId = recordId,
                examId = examId,
                correctCount = correctCount,
                totalCount = totalCount,
                courseId = courseId
            )
        )
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "提交挑战结果失败" })
        }
        // A null data block echoes the request's examId, counts and courseId, while score and
        // duration become 0.
        val data = response.data
        return ChallengeExamSubmitInfo(
            examId = data?.examId ?: examId,
            score = data?.score ?: 0,
            duration = data?.duration ?: 0,
            correctCount = data?.correctCount ?: correctCount,
            totalCount = data?.totalCount ?: totalCount,
            courseId = data?.courseId ?: courseId,
            icon = data?.icon?.trim()?.takeIf { it.isNotBlank() }
        )
    }

    /**
     * Example: pairs [("A","x"),("B","y")] give options ["x","y",""]. A correct answer " b "
     * normalises to "B" and maps to index 1. A blank answer maps to index 0.
     */
    private fun ChallengeExamQuestionResponse.toQuestionItem(): ChallengeQuestionItem {
        val optionPairs = extractOptionPairs()
        val optionTexts = optionPairs.map { it.second }.toMutableList()
        while (optionTexts.size < MIN_OPTION_COUNT) {
            optionTexts.add("")
        }
        val correctKey = correctAnswer.orEmpty().trim().uppercase()
        // The index is looked up in the three options that are kept. A correct key past the third
        // option, such as "D", is not among them and falls back like an unmatched key.
        val correctIndex = optionPairs.take(3).indexOfFirst { it.first == correctKey }
            .takeIf { it >= 0 } ?: 0
        return ChallengeQuestionItem(
            text = title.orEmpty(),
            options = optionTexts.take(3),
            correctAnswerIndex = correctIndex
        )
    }

    /**
     * Keys are trimmed and uppercased, and blank keys are dropped. The pairs are then sorted by
     * key, so server order does not matter. Duplicate keys are both kept.
     */
    private fun ChallengeExamQuestionResponse.extractOptionPairs(): List<Pair<String, String>> {
        val fromOptionList = (optionList ?: emptyList())
            .mapNotNull { option ->
                val key = option.key.orEmpty().trim().uppercase()
                if (key.isBlank()) return@mapNotNull null
                key to option.value.orEmpty()
            }
            .sortedBy { it.first }
        if (fromOptionList.isNotEmpty()) {
            return fromOptionList
        }
        // Fall back to the raw JSON options string when no structured options are present
        return parseOptionsFromJson(options)
    }

    /**
     * Malformed JSON is caught by runCatching and yields an empty list. Keys are sorted before
     * they are trimmed and uppercased, so {"B":"y","A":"x"} gives [("A","x"),("B","y")]. optString
     * converts non-string values to text.
     */
    private fun parseOptionsFromJson(rawOptions: String?): List<Pair<String, String>> {
        if (rawOptions.isNullOrBlank()) return emptyList()
        return runCatching {
            val json = JSONObject(rawOptions)
            json.keys().asSequence()
                .toList()
                .sorted()
                .map { key -> key.trim().uppercase() to json.optString(key) }
        }.getOrDefault(emptyList())
    }
}

/**
 * Blank season names become null, and a null certificate list becomes empty.
 */
private fun ChallengeCertificateSeasonResponse.toInfo(): ChallengeCertificateSeasonInfo =
    ChallengeCertificateSeasonInfo(
        name = name?.trim()?.takeIf { it.isNotBlank() },
        id = id,
        certificateList = (certificateVOList ?: emptyList()).map { it.toInfo() }
    )

/**
 * Cover and obtainedTime are trimmed, and blank values become null. The other fields pass through
 * unchanged.
 */
private fun ChallengeCertificateResponse.toInfo(): ChallengeCertificateInfo =
    ChallengeCertificateInfo(
        courseId = courseId,
        cover = cover?.trim()?.takeIf { it.isNotBlank() },
        score = score,
        duration = duration,
        obtainedTime = obtainedTime?.trim()?.takeIf { it.isNotBlank() }
    )
