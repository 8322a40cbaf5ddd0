/*
 * Asks the activity's kidsService for the content list of type "MATERIAL" for the activity's
 * product, and returns the API response unchanged without handling errors.
 */
package com.dortavio.tdd.kids.ui.activity

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.kids.KidsContentMaterial

/**
 * Fetches audio materials from the API.
 */
private suspend fun fetchAudioMaterials(activity: KidsKnowledgeAudioActivity): ApiResponse<List<KidsContentMaterial>> {
    return activity.kidsService.getContentListTypeMaterial(
        activity.product,
        "MATERIAL"
    )
}
