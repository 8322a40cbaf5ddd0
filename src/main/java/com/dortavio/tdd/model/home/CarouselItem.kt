package com.dortavio.tdd.model.home

// 轮播图条目
data class CarouselItem(
    val id: Int?,
    val gmtCreate: String?,
    val gmtModified: String?,
    val carouselName: String?,
    val image: String?,
    val linkType: String?,
    val serialNumber: Int?,
    val link: String? = null

)
