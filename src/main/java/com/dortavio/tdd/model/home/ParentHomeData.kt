package com.dortavio.tdd.model.home

// 家长端首页主数据
data class ParentHomeData(
    val watchStat: WatchStat?,
    val knowledgePointStat: KnowledgePointStat?,
    val carouselList: List<CarouselItem>?,
    val lastWatch: ParentLastWatch?,
    val favorite: List<ParentFavoriteItem>?,
    val recommendItemList: List<ParentRecommendItem>?
)
