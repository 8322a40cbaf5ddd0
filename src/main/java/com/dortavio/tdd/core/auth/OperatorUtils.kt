package com.dortavio.tdd.core.auth

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.dortavio.tdd.core.util.TddLogger

object OperatorUtils {

    private const val TAG = "OperatorUtils"

    /**
     * Get current cellular operator type based on SimOperator string.
     *
     * @param context Context required to access TelephonyManager.
     * @return The detected operator type:
     * - 1: China Mobile
     * - 2: China Unicom
     * - 3: China Telecom
     * - 0: Other or Unknown
     * - -1: No SIM card detected
     * - -2: Mobile data is disabled
     */
    fun getCellularOperatorType(context: Context): Int {
        // The SIM check runs before the data check, so a device with no SIM reports -1 even when
        // mobile data is also off.
        if (!hasSim(context)) {
            TddLogger.d(TAG, "No SIM card detected")
            return -1
        }

        if (!isMobileDataEnabled(context)) {
            TddLogger.d(TAG, "Mobile data is disabled")
            return -2
        }

        // A missing TelephonyManager or a null simOperator becomes an empty string, which falls
        // through to 0 rather than -1.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val operator = tm?.simOperator ?: ""

        // Matching is on the exact MCC+MNC string, so any code not listed here, including other
        // Chinese MNCs, returns 0.
        return when (operator) {
            // China Mobile (CMCC): 46000, 46002, 46004, 46007
            "46000", "46002", "46004", "46007" -> {
                TddLogger.d(TAG, "Operator: China Mobile (CMCC)")
                1
            }
            // China Unicom (CUCC): 46001, 46006, 46009
            "46001", "46006", "46009" -> {
                TddLogger.d(TAG, "Operator: China Unicom (CUCC)")
                2
            }
            // China Telecom (CTCC): 46003, 46005, 46011
            "46003", "46005", "46011" -> {
                TddLogger.d(TAG, "Operator: China Telecom (CTCC)")
                3
            }
            // Other operators or unknown
            else -> {
                TddLogger.d(TAG, "Operator: Other or Unknown ($operator)")
                0
            }
        }
    }

    /**
     * Check whether a SIM card is inserted and ready.
     */
    fun hasSim(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Only SIM_STATE_READY counts; PIN-locked, absent or unknown states all return false, as
        // does a missing TelephonyManager.
        return tm?.simState == TelephonyManager.SIM_STATE_READY
    }

    /**
     * Check whether mobile data is enabled by reflection.
     */
    fun isMobileDataEnabled(context: Context): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Calls the hidden getMobileDataEnabled method via reflection.
            val method = ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled")
            method.isAccessible = true
            method.invoke(cm) as Boolean
        } catch (e: Throwable) {
            TddLogger.w(TAG, "Check mobile data encountered exception", e)
            false // default to false
        }
    }
}
