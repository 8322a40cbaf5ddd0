/*
 * Handles user feedback through ProfileService: it loads the feedback history, submits new
 * feedback and uploads single images as multipart parts. Each call logs its request and its
 * Gson-serialized response through logLong. It then throws IllegalStateException on failure, using
 * the server message or a fixed fallback. uploadImage returns a URL string, and submitFeedback
 * takes its images as a list of strings.
 */
package com.dortavio.tdd.profile.data.repository

import com.google.gson.Gson
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.network.service.FeedbackSubmitRequest
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.profile.data.model.FeedbackItem
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FeedbackRepository @Inject constructor(
    private val profileService: ProfileService
) {
    /**
     * Created on the first log call and reused for every later request and response dump.
     */
    private val gson: Gson by lazy { Gson() }
    suspend fun loadFeedbackHistory(): List<FeedbackItem> {
        logLong("getMyFeedbackList 请求参数: {\"api\":\"/api/feedback/myList\"}")
        val response = profileService.getMyFeedbackList()
        // The whole response, including every history item, is serialized only for logging, so
        // long histories rely on logLong splitting the text.
        logLong("getMyFeedbackList 返回: ${gson.toJson(response)}")
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "加载失败" })
        }
        return response.data.map {
            FeedbackItem(
                id = it.id,
                typeDesc = it.typeDesc,
                content = it.content,
                status = if (it.status == "PROCESSED") "已回复" else "未回复",
                submitTime = it.submitTime,
                images = it.images,
                reply = it.reply,
                replyTime = it.replyTime
            )
        }
    }

    suspend fun submitFeedback(
        types: List<String>,
        content: String,
        images: List<String>
    ) {
        val request = FeedbackSubmitRequest(
            content = content,
            images = images,
            type = types.takeIf { it.isNotEmpty() }
        )
        logLong("submitFeedback 请求参数: ${gson.toJson(request)}")
        val response = profileService.submitFeedback(request)
        logLong("submitFeedback 返回: ${gson.toJson(response)}")
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "提交失败" })
        }
    }

    suspend fun uploadImage(file: File): String {
        // The declared media type is a wildcard, and nothing checks the file's real format.
        val requestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        val multipart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        // Logs a summary map instead of the multipart body; File.length() returns 0 when the file
        // does not exist.
        logLong(
            "uploadImage 请求参数: ${
                gson.toJson(
                    mapOf(
                        "api" to "/api/file/upload",
                        "formKey" to "file",
                        "fileName" to file.name,
                        "fileSize" to file.length(),
                        "mimeType" to "image/*"
                    )
                )
            }"
        )
        val response = profileService.uploadFile(multipart)
        logLong("uploadImage 返回: ${gson.toJson(response)}")
        if (!response.success) {
            throw IllegalStateException(response.message.orEmpty().ifEmpty { "图片上传失败" })
        }
        val url = response.data
        // A successful response with a blank URL is still treated as a failed upload.
        if (url.isBlank()) {
            throw IllegalStateException("图片上传失败")
        }
        return url
    }

    companion object {
        private const val TAG = "FeedbackRepository"
    }

    // 过长日志按 3000 字符分段打印
    private fun logLong(message: String) {
        // Messages of 3000 characters or fewer are logged in one call with no part prefix.
        if (message.length <= 3000) {
            TddLogger.d(TAG, message)
            return
        }
        val chunkSize = 3000
        // Ceiling division: a 7000-character message gives (7000 + 2999) / 3000 = 3 parts of 3000,
        // 3000 and 1000 characters, labelled (1/3) to (3/3).
        val total = (message.length + chunkSize - 1) / chunkSize
        var start = 0
        var index = 1
        while (start < message.length) {
            // minOf clamps the last chunk to the end of the message.
            val end = minOf(start + chunkSize, message.length)
            TddLogger.d(TAG, "($index/$total) ${message.substring(start, end)}")
            start = end
            index++
        }
    }
}
