package com.dortavio.tdd.challenge.presentation.state

import com.dortavio.tdd.challenge.data.model.ChallengeQuestionItem

/**
 * 挑战启动结果状态
 * 封装启动成功后返回的数据
 * @param recordId 答题记录ID
 * @param questionList 挑战题目列表
 */
data class ChallengeStartResult(
    val recordId: Int,
    val questionList: ArrayList<ChallengeQuestionItem>
)
