/*
 * Builds a random one-digit multiplication question written in Chinese numeral characters and
 * returns it together with its numeric answer.
 */
package com.dortavio.tdd.app.util

import kotlin.random.Random

object CalculateUtil {
    private val chineseNumbers = arrayOf("零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖")

    fun generateCalculation(): Pair<String, Int> {
        // The upper bound is exclusive, so operands range from 1 to 9. For example, 3 and 7 give
        // an answer of 21.
        val first = Random.nextInt(1, 10)
        val second = Random.nextInt(1, 10)
        val question = "${chineseNumbers[first]} × ${chineseNumbers[second]} ="
        return Pair(question, first * second)
    }
}
