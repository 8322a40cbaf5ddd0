/*
 * Maps a product code to the study screen that opens for it. The String overload selects a
 * dedicated activity per code, or shows a toast for unknown or null codes. The KidsContentItem
 * overload first checks resolveProductType. For EARTH_ADVENTURE, POPULAR_SCIENCE and
 * CHINESE_LANGUAGE it opens KidsMaterialListActivity with the item's id and cover; for any other
 * product it falls back to the String overload.
 */
package com.dortavio.tdd.kids.util

import android.content.Context

import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.kids.ui.activity.KidsChineseLanguageActivity
import com.dortavio.tdd.kids.ui.activity.KidsKnowledgeAudioActivity
import com.dortavio.tdd.kids.ui.activity.KidsMaterialListActivity
import com.dortavio.tdd.kids.ui.activity.KidsPopularScienceActivity
import com.dortavio.tdd.kids.ui.activity.KidsQingcaiDetectiveActivity
import com.dortavio.tdd.model.kids.KidsContentItem

object StudyEntryNavigator {
    
    fun openStudy(context: Context, product: String?) {
        // Matching ignores case because uppercase() is locale-independent, so "earth_adventure"
        // matches EARTH_ADVENTURE. A null product goes to else.
        when (product?.uppercase()) {
            "EARTH_ADVENTURE" -> {
                // Without an item there is no id or cover, so the list opens with id 0 and the
                // type name only.
                KidsMaterialListActivity.actionStart(context, 0, "EARTH_ADVENTURE")
            }
            "LI_WENG_RHYMES" -> {
                KidsKnowledgeAudioActivity.actionStartLiWengRhymes(context)
            }
            "CLASSICAL_CHINESE" -> {
                KidsKnowledgeAudioActivity.actionStartClassicalChinese(context)
            }
            "TANGKAKA_MONSTER_WORLD" -> {
                KidsKnowledgeAudioActivity.actionStartTangkakaMonsterWorld(context)
            }
            "FUNNY_PAPER" -> {
                KidsKnowledgeAudioActivity.actionStartFunnyPaper(context)
            }
            "PROSODY_PRIMER" -> {
                KidsKnowledgeAudioActivity.actionStartProsodyPrimer(context)
            }
            "POPULAR_SCIENCE" -> {
                KidsPopularScienceActivity.actionStart(context)
            }
            "DETECTIVE_AGENCY" -> {
                KidsQingcaiDetectiveActivity.actionStart(context)
            }
            "CHINESE_LANGUAGE" -> {
                KidsChineseLanguageActivity.actionStart(context)
            }
            else -> {
                // Unknown, empty and null products all end here with a toast and no navigation.
                ToastUtils.show("暂未开放该商品的学习入口")
            }
        }
    }

    fun openStudy(context: Context, item: KidsContentItem) {
        // A product such as "popular_science" resolves to "POPULAR_SCIENCE" here. It opens the
        // material list with item.id, not KidsPopularScienceActivity as the String overload would.
        val productType = resolveProductType(item.product)
        if (productType != null) {
            KidsMaterialListActivity.actionStart(
                context,
                item.id,
                productType,
                item.cover
            )
        } else {
            openStudy(context, item.product)
        }
    }

    private fun resolveProductType(product: String?): String? {
        // Returns the uppercased code for the three list-backed products and null for all others,
        // including null input.
        return when (val upperProduct = product?.uppercase()) {
            "EARTH_ADVENTURE",
            "POPULAR_SCIENCE",
            "CHINESE_LANGUAGE" -> upperProduct
            else -> null
        }
    }
}
