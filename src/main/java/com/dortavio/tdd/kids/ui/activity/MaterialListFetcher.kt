/*
 * Loads the material list for the activity's parentId through its kidsService; it must be called
 * from a coroutine.
 */
package com.dortavio.tdd.kids.ui.activity

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.kids.MaterialListResponse

internal class MaterialListFetcher(private val activity: QingcaiDetectiveAudioActivity) {
    suspend operator fun invoke(): ApiResponse<MaterialListResponse> = activity.kidsService.getMaterialList(activity.parentId)
}
