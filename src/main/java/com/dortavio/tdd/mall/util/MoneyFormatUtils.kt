/*
 * Converts any numeric amount to a BigDecimal and then to plain text with trailing zeros dropped.
 * toYuan adds a ¥ prefix, and toCouponDiscount adds a leading minus, so 5 becomes "-¥5".
 */
package com.dortavio.tdd.mall.util

import java.math.BigDecimal

object MoneyFormatUtils {
    fun toPlainAmount(value: Number): String {
        return value.toSafeBigDecimal().toPlainAmount()
    }

    fun toYuan(value: Number): String {
        return "¥${toPlainAmount(value)}"
    }

    fun toCouponDiscount(value: Number): String {
        return "-${toYuan(value)}"
    }

    fun BigDecimal.toPlainAmount(): String {
        // toPlainString keeps 100 as "100", even though stripTrailingZeros turns it into 1E+2.
        return stripTrailingZeros().toPlainString()
    }

    fun orZero(value: BigDecimal?): BigDecimal {
        return value ?: BigDecimal.ZERO
    }

    fun nonNegative(value: BigDecimal): BigDecimal {
        return if (value.signum() < 0) BigDecimal.ZERO else value
    }

    private fun Number.toSafeBigDecimal(): BigDecimal {
        // A Double goes through valueOf, so 12.50 becomes "12.5" and not its binary expansion;
        // another Number type that fails to parse gives zero.
        return when (this) {
            is BigDecimal -> this
            is Long,
            is Int,
            is Short,
            is Byte -> BigDecimal.valueOf(toLong())
            is Double -> BigDecimal.valueOf(toDouble())
            is Float -> BigDecimal.valueOf(toDouble())
            else -> toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
        }
    }
}
