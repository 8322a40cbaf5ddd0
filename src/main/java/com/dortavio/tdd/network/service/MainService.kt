package com.dortavio.tdd.network.service

import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.home.ParentHomeData
import com.dortavio.tdd.model.home.StartScreenConfigData
import com.dortavio.tdd.model.home.StartScreenData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 主界面相关网络服务接口（首页数据、启动页配置等）。
 */
interface MainService {

    /** 获取家长端主页信息 */
    @GET("api/home/parent")
    suspend fun getParentHome(): ApiResponse<ParentHomeData>


    /** 获取启动页配置 */
    @GET("api/startScreen/get")
    suspend fun getStartScreenConfig(): ApiResponse<StartScreenData>

    /** 获取启动页 / 广告等配置图，按 configImageTypeEnum 查询（默认 POPUP_AD） */
    @GET("api/startScreen/backgroundImage")
    suspend fun getStartScreenBackgroundImage(
        @Query("configImageTypeEnum") configImageTypeEnum: String = "POPUP_AD"
    ): ApiResponse<StartScreenConfigData>
}
