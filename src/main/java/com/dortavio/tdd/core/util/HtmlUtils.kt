/*
 * Converts HTML markup to plain text and tests whether a string looks like an HTTP URL.
 */
package com.dortavio.tdd.core.util

import android.text.Html

import java.util.regex.Pattern

/**
 * Html to text
 */
fun getHtmlText(text: String): String {
    // When the version check fails, the input is returned unchanged, tags included.
    return if (AndroidVersion.hasNougat()) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
    } else {
        text
    }
}

fun String.isHttpUrl(): Boolean {
    val regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"+ "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+" + "((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)"
    val pattern = Pattern.compile(regex.trim())
    // matches() needs the whole trimmed string to fit the pattern.
    val matcher = pattern.matcher(this.trim())
    return matcher.matches()
}
