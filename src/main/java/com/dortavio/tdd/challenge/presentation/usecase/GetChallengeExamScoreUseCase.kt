/*
 * Fetches a course's challenge exam score by passing the course ID to the injected repository and
 * returning its result unchanged.
 */
package com.dortavio.tdd.challenge.presentation.usecase

import com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository
import com.dortavio.tdd.challenge.data.repository.ChallengeExamScoreInfo

import javax.inject.Inject

/**
 * 获取挑战考试成绩用例
 * 封装获取成绩的业务逻辑，通过Repository层获取数据
 */
class GetChallengeExamScoreUseCase @Inject constructor(
    private val challengeExamRepository: ChallengeExamRepository
) {

    /**
     * 执行获取考试成绩操作
     *
     * @param courseId 课程ID
     * @return 考试成绩信息
     */
    suspend operator fun invoke(courseId: Int): ChallengeExamScoreInfo {
        // With no try/catch here, any repository exception propagates to the caller.
        return challengeExamRepository.getExamScore(courseId)
    }
}
