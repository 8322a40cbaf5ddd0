/*
 * Holds the extra key that carries a target album id.
 */
package com.dortavio.tdd.core.router

/**
 * 链接路由参数键定义。
 */
object LinkRouteExtras {
    const val EXTRA_TARGET_ALBUM_ID = "extra_target_album_id"
}
