package com.dortavio.tdd.core.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dortavio.tdd.core.util.TddLogger
import java.util.Locale

/**
 * 统一链接路由中心：
 * - OUT_LINK: 外链统一走内置 WebView。
 * - INTERNAL_LINK: 仅支持白名单内交易/学习路径。
 */
object UnifiedLinkRouter {

    private const val TAG = "UnifiedLinkRouter"
    private const val LINK_TYPE_OUT_LINK = "OUT_LINK"
    private const val LINK_TYPE_INTERNAL_LINK = "INTERNAL_LINK"

    private const val PATH_MALL_PHYSICAL_HOME = "/mall/physicalhome"
    private const val PATH_MALL_VIRTUAL_HOME = "/mall/virtualhome"
    private const val PATH_MATERIAL_LIST = "/child/materiallist"
    private const val PATH_MALL_GOOD_DETAIL = "/mall/gooddetail"
    private const val PATH_CHINESE_LANGUAGE = "/child/chineselanguage"
    private const val PATH_POPULAR_SCIENCE = "/child/popularscience"

    private const val CLASS_MALL_PHYSICAL_HOME = "com.dortavio.tdd.mall.ui.activity.PhysicalMallActivity"
    private const val CLASS_MALL_HOME = "com.dortavio.tdd.mall.ui.activity.KnowledgeMallActivity"
    private const val CLASS_KIDS_MATERIAL_LIST = "com.dortavio.tdd.kids.ui.activity.KidsMaterialListActivity"
    private const val CLASS_MALL_GOOD_DETAIL = "com.dortavio.tdd.mall.ui.activity.GoodDetailActivity"
    private const val CLASS_KIDS_CHINESE_LANGUAGE = "com.dortavio.tdd.kids.ui.activity.KidsChineseLanguageActivity"
    private const val CLASS_KIDS_POPULAR_SCIENCE = "com.dortavio.tdd.kids.ui.activity.KidsPopularScienceActivity"
    private const val CLASS_TDD_WEB_VIEW = "com.dortavio.tdd.core.view.webview.TddWebViewActivity"

    private const val EXTRA_MATERIAL_ALBUM_ID = "extra_album_id"
    private const val EXTRA_MATERIAL_NAME = "extra_album_name"
    private const val EXTRA_MATERIAL_SUBTITLE = "extra_album_subtitle"
    private const val EXTRA_MATERIAL_PRODUCT_TYPE = "extra_product_type"
    private const val EXTRA_GOOD_DETAIL_ITEM_ID = "product_id"
    private const val EXTRA_GOOD_DETAIL_PRODUCT = "product"
    private const val EXTRA_WEB_URL = "extra_url"

    /**
     * Outcome of a routing attempt. OPENED and ROUTE_FAILED come back only after a start was
     * attempted. EMPTY_LINK, INVALID_LINK and UNSUPPORTED_LINK mean no activity was started.
     */
    enum class RouteResult {
        OPENED,
        EMPTY_LINK,
        INVALID_LINK,
        UNSUPPORTED_LINK,
        ROUTE_FAILED
    }

    /**
     * Entry point that dispatches on the link type. Types are matched case-insensitively after
     * trimming, so " out_link " is treated as OUT_LINK. A null, blank or unknown type gives
     * UNSUPPORTED_LINK.
     */
    fun route(context: Context, linkType: String?, link: String?): RouteResult {
        val normalizedLink = link?.trim().orEmpty()
        // The link is checked before the type, so a blank link with an unsupported type still
        // reports EMPTY_LINK.
        if (normalizedLink.isBlank()) return RouteResult.EMPTY_LINK

        val normalizedLinkType = linkType?.trim()?.uppercase(Locale.US).orEmpty()
        return when (normalizedLinkType) {
            LINK_TYPE_OUT_LINK -> routeOutLink(context, normalizedLink)
            LINK_TYPE_INTERNAL_LINK -> routeInternalLink(context, normalizedLink)
            else -> {
                TddLogger.w(TAG, "Unsupported linkType=$normalizedLinkType, link=$normalizedLink")
                RouteResult.UNSUPPORTED_LINK
            }
        }
    }

    /**
     * Only http or https URLs that have a host reach the WebView activity; everything else is
     * rejected before any start is attempted.
     */
    private fun routeOutLink(context: Context, rawLink: String): RouteResult {
        if (!isOpenableWebLink(rawLink)) {
            TddLogger.w(TAG, "Invalid OUT_LINK url=$rawLink")
            return RouteResult.INVALID_LINK
        }

        val started = startActivityByClassName(
            context = context,
            className = CLASS_TDD_WEB_VIEW
        ) { intent ->
            intent.putExtra(EXTRA_WEB_URL, rawLink)
        }
        return if (started) RouteResult.OPENED else RouteResult.ROUTE_FAILED
    }

    private fun routeInternalLink(context: Context, rawLink: String): RouteResult {
        // Plain paths are turned into a Uri, so query parameters are read the same way whether the
        // link is "/mall/gooddetail?itemId=5" or a full URI.
        val internalUri = parseToInternalUri(rawLink) ?: return RouteResult.INVALID_LINK
        // Only the path is compared, and it is lowercased first, so "/Mall/GoodDetail" matches.
        // The scheme and host of a full URI are ignored.
        val path = internalUri.path?.trim()?.lowercase(Locale.US).orEmpty()

        val started = when (path) {
            PATH_MALL_PHYSICAL_HOME -> startActivityByClassName(
                context = context,
                className = CLASS_MALL_PHYSICAL_HOME
            )

            PATH_MALL_VIRTUAL_HOME -> startActivityByClassName(
                context = context,
                className = CLASS_MALL_HOME
            )

            PATH_CHINESE_LANGUAGE -> {
                // albumId is optional here. A missing or non-positive value such as "0" just
                // leaves the extra off, and the screen still opens.
                val albumId = internalUri.getQueryParameter("albumId")?.toPositiveIntOrNull()
                startActivityByClassName(
                    context = context,
                    className = CLASS_KIDS_CHINESE_LANGUAGE
                ) { intent ->
                    albumId?.let { intent.putExtra("extra_target_album_id", it) }
                }
            }

            PATH_POPULAR_SCIENCE -> {
                val albumId = internalUri.getQueryParameter("albumId")?.toPositiveIntOrNull()
                startActivityByClassName(
                    context = context,
                    className = CLASS_KIDS_POPULAR_SCIENCE
                ) { intent ->
                    albumId?.let { intent.putExtra("extra_target_album_id", it) }
                }
            }

            PATH_MALL_GOOD_DETAIL -> {
                // itemId is required. Without a positive value the route stops with INVALID_LINK
                // and no activity is started.
                val itemId = internalUri.getQueryParameter("itemId")?.toPositiveIntOrNull()
                    ?: return RouteResult.INVALID_LINK
                // Blank or missing product values are normalised to empty and then left out of the
                // intent.
                val product = internalUri.getQueryParameter("product")?.trim().orEmpty()
                startActivityByClassName(
                    context = context,
                    className = CLASS_MALL_GOOD_DETAIL
                ) { intent ->
                    intent.putExtra(EXTRA_GOOD_DETAIL_ITEM_ID, itemId)
                    if (product.isNotBlank()) {
                        intent.putExtra(EXTRA_GOOD_DETAIL_PRODUCT, product)
                    }
                }
            }

            PATH_MATERIAL_LIST -> {
                // parentId is required like itemId, while name, subTitle and product are each
                // added only when non-blank.
                val parentId = internalUri.getQueryParameter("parentId")?.toPositiveIntOrNull()
                    ?: return RouteResult.INVALID_LINK
                val product = internalUri.getQueryParameter("product")?.trim().orEmpty()
                val albumName = internalUri.getQueryParameter("name")?.trim().orEmpty()
                val albumSubtitle = internalUri.getQueryParameter("subTitle")?.trim().orEmpty()
                startActivityByClassName(
                    context = context,
                    className = CLASS_KIDS_MATERIAL_LIST
                ) { intent ->
                    intent.putExtra(EXTRA_MATERIAL_ALBUM_ID, parentId)
                    if (product.isNotBlank()) {
                        intent.putExtra(EXTRA_MATERIAL_PRODUCT_TYPE, product)
                    }
                    if (albumName.isNotBlank()) {
                        intent.putExtra(EXTRA_MATERIAL_NAME, albumName)
                    }
                    if (albumSubtitle.isNotBlank()) {
                        intent.putExtra(EXTRA_MATERIAL_SUBTITLE, albumSubtitle)
                    }
                }
            }

            else -> {
                TddLogger.w(TAG, "Unsupported INTERNAL_LINK path=$path, rawLink=$rawLink")
                // This returns directly, so unknown paths report UNSUPPORTED_LINK rather than
                // ROUTE_FAILED.
                return RouteResult.UNSUPPORTED_LINK
            }
        }

        return if (started) RouteResult.OPENED else RouteResult.ROUTE_FAILED
    }

    private fun parseToInternalUri(rawLink: String): Uri? {
        return runCatching {
            when {
                rawLink.startsWith("/") -> Uri.parse("tdd://internal$rawLink")
                rawLink.contains("://") -> Uri.parse(rawLink)
                else -> Uri.parse("tdd://internal/${rawLink.removePrefix("/")}")
            }
        }.getOrNull()
    }

    private fun isOpenableWebLink(link: String): Boolean {
        val uri = runCatching { Uri.parse(link) }.getOrNull() ?: return false
        val scheme = uri.scheme?.lowercase(Locale.US) ?: return false
        return (scheme == "http" || scheme == "https") && uri.host?.isNotBlank() == true
    }

    /**
     * Resolves the target by class name through reflection and returns false instead of throwing.
     * A missing class, a failure in the block, or a failure in startActivity is caught, logged and
     * turned into ROUTE_FAILED by the callers.
     */
    private fun startActivityByClassName(
        context: Context,
        className: String,
        intentBlock: (Intent) -> Unit = {}
    ): Boolean {
        return runCatching {
            val targetClass = Class.forName(className)
            val intent = Intent(context, targetClass)
            // The caller's extras are applied before the flag is added, so the block cannot remove
            // the flag.
            intentBlock(intent)
            // Starting an activity from a non-Activity context such as the application context
            // needs FLAG_ACTIVITY_NEW_TASK. Without it the start throws and the route reports
            // failure.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }.onFailure { error ->
            TddLogger.e(TAG, "Failed to start activity className=$className", error)
        }.isSuccess
    }

    /**
     * Parses a trimmed string and keeps only values above zero. " 12 " gives 12, while "0", "-3",
     * "abc" and values past Int range all give null.
     */
    private fun String.toPositiveIntOrNull(): Int? =
        this.trim().toIntOrNull()?.takeIf { it > 0 }
}
