/*
 * Levels of loading indication passed to LoadingHost show and hide calls.
 */
package com.dortavio.tdd.core.base

enum class LoadingPolicy {
    NONE,
    INLINE,
    PAGE,
    MODAL
}
