/*
 * Produces diagnostics for a device name and cleans up hidden characters in it. buildDebugInfo
 * reports flags for line breaks, tabs, control, zero-width and no-break characters, then lists
 * every character with its hex value and traits. normalizeFriendlyName removes or replaces those
 * same characters. Both share one set of zero-width characters, and escapeInvisible makes breaks
 * and tabs show up in the output.
 */
package com.dortavio.tdd.kids.ui.cast

import java.util.Locale

internal object DeviceNameDebugUtils {
    private val zeroWidthChars = setOf('\u200B', '\u200C', '\u200D', '\u2060', '\uFEFF')

    fun buildDebugInfo(name: String?): String {
        if (name == null) return "friendlyName=null"
        val encoded = escapeInvisible(name)
        val hasLineBreak = name.any { it == '\n' || it == '\r' }
        val hasTab = name.contains('\t')
        // Because this test includes LF, CR and TAB, it is true whenever hasLineBreak or hasTab is
        // true.
        val hasControlChars = name.any { it < ' ' || it == '\u007F' }
        val hasZeroWidth = name.any { it in zeroWidthChars }
        val hasNbsp = name.contains('\u00A0')
        val hasLeadingOrTrailingWhitespace = name != name.trim()
        // Entries are per UTF-16 char, so a surrogate pair produces two entries with consecutive
        // indices.
        val codePoints = name.mapIndexed { index, char ->
            val traits = buildList {
                if (char == '\n') add("LF")
                if (char == '\r') add("CR")
                if (char == '\t') add("TAB")
                if (char in zeroWidthChars) add("ZERO_WIDTH")
                if (char == '\u00A0') add("NBSP")
                if (char.isWhitespace()) add("WS")
                if (char < ' ' || char == '\u007F') add("CTRL")
            }
            // Pads to four hex digits, so a tab gives "0009" and a no-break space gives "00A0".
            val codePointHex = char.code.toString(16).uppercase(Locale.US).padStart(4, '0')
            val visibleChar = escapeInvisible(char.toString())
            if (traits.isEmpty()) {
                "[$index:'$visibleChar'/U+$codePointHex]"
            } else {
                "[$index:'$visibleChar'/U+$codePointHex/${traits.joinToString("|")}]"
            }
        }.joinToString(", ")
        return "raw=\"$encoded\", length=${name.length}, hasLineBreak=$hasLineBreak, hasTab=$hasTab, hasControlChars=$hasControlChars, hasZeroWidth=$hasZeroWidth, hasNbsp=$hasNbsp, hasLeadingOrTrailingWhitespace=$hasLeadingOrTrailingWhitespace, codePoints=$codePoints"
    }

    fun normalizeFriendlyName(name: String?): String? {
        if (name == null) return null
        val cleaned = buildString(name.length) {
            name.forEach { char ->
                when {
                    char in zeroWidthChars -> Unit
                    char == '\n' || char == '\r' || char == '\t' -> append(' ')
                    char == '\u00A0' -> append(' ')
                    // This runs after the earlier branches have turned LF, CR and TAB into spaces,
                    // so it drops only the remaining control characters and DEL.
                    char < ' ' || char == '\u007F' -> Unit
                    else -> append(char)
                }
            }
        }.trim()
        if (cleaned.isEmpty()) return null
        return cleaned.replace(Regex(" {2,}"), " ")
    }

    private fun escapeInvisible(source: String): String {
        // Backslashes are doubled first, so the escapes added later are not doubled again;
        // zero-width and other control characters are left unchanged.
        return source
            .replace("\\", "\\\\")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")
    }
}
