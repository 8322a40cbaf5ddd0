/*
 * Maps loosely cased text onto one of four content badge kinds, returning null when the value is
 * absent or unrecognized.
 */
package com.dortavio.tdd.model.kids

enum class ContentBadge {
    PREVIEW,
    LOCKED,
    FAVORITE,
    NEW;

    companion object {
        fun fromString(value: String?): ContentBadge? {
            // Uppercasing first makes matching case-insensitive, so "new" gives NEW, and a null
            // value falls to null.
            return when (value?.uppercase()) {
                "PREVIEW" -> PREVIEW
                "LOCKED" -> LOCKED
                "FAVORITE" -> FAVORITE
                "NEW" -> NEW
                else -> null
            }
        }
    }
}
