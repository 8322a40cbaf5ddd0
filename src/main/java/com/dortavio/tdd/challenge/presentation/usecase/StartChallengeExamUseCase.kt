/*
 * Starts a challenge exam by forwarding the exam ID to the injected repository and returning its
 * start info as is.
 */
package com.dortavio.tdd.challenge.presentation.usecase

import com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository
import com.dortavio.tdd.challenge.data.repository.ChallengeExamStartInfo

import javax.inject.Inject

/**
 * 开始挑战考试用例
 * 封装开始考试的业务逻辑，通过Repository层获取数据
 */
class StartChallengeExamUseCase @Inject constructor(
    private val challengeExamRepository: ChallengeExamRepository
) {

    /**
     * 执行开始考试操作
     *
     * @param examId 考试ID
     * @return 考试开始信息
     */
    suspend operator fun invoke(examId: Int): ChallengeExamStartInfo {
        // Must run in a coroutine; repository failures propagate uncaught.
        return challengeExamRepository.startExam(examId)
    }
}
