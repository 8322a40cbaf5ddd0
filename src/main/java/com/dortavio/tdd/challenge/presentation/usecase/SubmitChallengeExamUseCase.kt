package com.dortavio.tdd.challenge.presentation.usecase

import com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository
import com.dortavio.tdd.challenge.data.repository.ChallengeExamSubmitInfo

import javax.inject.Inject

/**
 * 提交挑战结果用例
 * 封装提交考试结果的业务逻辑，通过Repository层提交数据
 */
class SubmitChallengeExamUseCase @Inject constructor(
    private val challengeExamRepository: ChallengeExamRepository
) {

    /**
     * 执行提交挑战结果操作
     *
     * @param recordId 答题记录ID
     * @param examId 考试ID
     * @param correctCount 答对题目数
     * @param totalCount 总题目数
     * @param courseId 课程ID
     * @return 提交结果信息
     */
    suspend operator fun invoke(
        recordId: Int,
        examId: Int,
        correctCount: Int,
        totalCount: Int,
        courseId: Int
    ): ChallengeExamSubmitInfo {
        // All five arguments are Int, so named arguments keep a reordering of either signature
        // from silently swapping values. The counts are sent as given, with no check that
        // correctCount does not exceed totalCount. Repository exceptions propagate to the caller.
        return challengeExamRepository.submitExam(
            recordId = recordId,
            examId = examId,
            correctCount = correctCount,
            totalCount = totalCount,
            courseId = courseId
        )
    }
}
