package com.dortavio.tdd.app.data.repository

import com.dortavio.tdd.mall.data.model.ProductItem

/**
 * 个人页实物商品数据仓库接口，供 ViewModel 依赖抽象。
 */
interface ProfileMallDataRepository {
    /**
     * 获取个人页实物商城商品列表。
     */
    suspend fun getItemList(): List<ProductItem>
}
