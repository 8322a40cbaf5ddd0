/*
 * Uploads a batch of image URIs in order and counts the failures. Each returned URL is paired with
 * its position in the whole selection, which is startIndex plus its index in this batch.
 */
package com.dortavio.tdd.mall.ui.activity

import android.net.Uri

/**
 * 分批上传图片
 */
internal suspend fun OrderCompletedActivity.uploadSelectedImages(
    imageUris: List<Uri>,
    startIndex: Int
): OrderCompletedActivity.UploadBatchResult {
    val urls = mutableListOf<Pair<Int, String>>()
    var failCount = 0

    imageUris.forEachIndexed { idx, uri ->
        val file = createUploadFile(uri)
        if (file == null) {
            // A URI that yields no file counts as one failure and is skipped.
            failCount++
            return@forEachIndexed
        }
        // Upload errors are caught and counted, not rethrown. For example, with startIndex 3 and
        // idx 1, the URL is stored at position 4.
        runCatching { uploadImage(file) }
            .onSuccess { url -> urls.add(startIndex + idx to url) }
            .onFailure { failCount++ }
        // The temporary file is deleted after both success and failure.
        file.delete()
    }

    return OrderCompletedActivity.UploadBatchResult(urls, failCount)
}
