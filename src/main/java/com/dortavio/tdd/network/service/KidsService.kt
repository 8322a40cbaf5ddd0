package com.dortavio.tdd.network.service

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.growth.KnowledgeProductData
import com.dortavio.tdd.model.growth.KnowledgeTopicData
import com.dortavio.tdd.model.kids.CharacterItem
import com.dortavio.tdd.model.kids.ContentDetailData
import com.dortavio.tdd.model.kids.ContentProgressReportRequest
import com.dortavio.tdd.model.kids.FavoritePageData
import com.dortavio.tdd.model.kids.KidsContentMaterial
import com.dortavio.tdd.model.kids.KidsContentSearchItem
import com.dortavio.tdd.model.kids.KidsContentSeason
import com.dortavio.tdd.model.kids.KidsHomeData
import com.dortavio.tdd.model.kids.MaterialListResponse
import com.dortavio.tdd.model.kids.PlayAuthData
import com.dortavio.tdd.model.kids.PlayInfoItem
import com.dortavio.tdd.model.kids.StudyDurationRequest
import com.dortavio.tdd.model.kids.StudySettingData
import com.dortavio.tdd.model.kids.StudySettingRequest
import com.dortavio.tdd.model.kids.WatchRecordPageData
import com.dortavio.tdd.model.kids.WatchStatData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 儿童端相关网络服务接口。
 *
 * 统一使用 [ApiResponse] 作为包装。
 */
interface KidsService {

    /** 儿童端首页 */
    @GET("api/home/child")
    suspend fun getKidsHome(): ApiResponse<KidsHomeData>

    /** 内容搜索（关键词） */
    @GET("api/content/search")
    suspend fun searchContent(@Query("keyword") keyword: String): ApiResponse<List<KidsContentSearchItem>>

    /** 内容详情 */
    @GET("api/content/detail")
    suspend fun getContentDetail(@Query("id") id: String): ApiResponse<ContentDetailData>

    /** 学习设置更新 */
    @POST("api/study/setting/update")
    suspend fun updateStudySetting(@Body request: StudySettingRequest): ApiResponse<Any>
    /** 学习设置信息查询 */
    @GET("api/study/setting/get")
    suspend fun getStudySetting(): ApiResponse<StudySettingData>
    /** 学习时长保存 */
    @POST("api/study/duration/save")
    suspend fun saveStudyDuration(@Body request: StudyDurationRequest): ApiResponse<Boolean>


    /** 最近观看列表 */
    @GET("api/content/watch/latest")
    suspend fun getRecentWatchList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<FavoritePageData>

    /** 观看记录列表 */
    @GET("api/content/watch/record")
    suspend fun getWatchRecord(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<WatchRecordPageData>

    /** 获取观看统计情况 */
    @GET("api/content/watch/stat")
    suspend fun getWatchStat(): ApiResponse<WatchStatData>

    /** 收藏内容 */
    @POST("api/content/favorite/{contentId}")
    suspend fun favoriteContent(@Path("contentId") contentId: String): ApiResponse<Boolean>

    /** 取消收藏内容 */
    @POST("api/content/unFavorite/{contentId}")
    suspend fun unFavoriteContent(@Path("contentId") contentId: String): ApiResponse<Boolean>

    /** 收藏列表 */
    @GET("api/content/favorite")
    suspend fun getFavoriteList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<FavoritePageData>

    /** 获取角色列表 */
    @GET("api/user-child/character")
    suspend fun getCharacterList(): ApiResponse<List<CharacterItem>>


    /** 内容列表-资料类 */
    @GET("api/content/list")
    suspend fun getContentListTypeMaterial(
        @Query("product") product: String,
        @Query("contentType") contentType: String
    ): ApiResponse<List<KidsContentMaterial>>

    /** 内容列表-专辑类 */
    @GET("api/content/list")
    suspend fun getContentLisTypeAlbum(
        @Query("product") product: String,
        @Query("contentType") contentType: String
    ): ApiResponse<List<KidsContentSeason>>

    /** 内容观看进度上报 */
    @POST("api/content/progress/report")
    suspend fun reportContentProgress(@Body request: ContentProgressReportRequest): ApiResponse<Boolean>

    /** 获取视频播放凭证 */
    @GET("api/play/auth")
    suspend fun getPlayAuth(@Query("videoId") videoId: String): ApiResponse<PlayAuthData>

    /** 获取视频播放信息 */
    @GET("api/play/info")
    suspend fun getPlayInfo(@Query("videoId") videoId: String): ApiResponse<List<PlayInfoItem>>

    /** 素材列表 */
    @GET("api/content/list/material")
    suspend fun getMaterialList(
        @Query("parentId") parentId: Int
    ): ApiResponse<MaterialListResponse>

    /** 知识点产品 */
    @GET("api/content/knowledge/product")
    suspend fun getKnowledgeProduct(): ApiResponse<KnowledgeProductData>

    /** 产品下的知识点主题列表 */
    @GET("api/content/knowledge/topic")
    suspend fun getKnowledgeTopic(
        @Query("product") product: String
    ): ApiResponse<List<KnowledgeTopicData>>
}
