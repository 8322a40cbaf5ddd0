/*
 * Launches the main screen through an implicit action limited to this app's package, passing the
 * page to show and two entry options as extras. openHome is openMain with the page fixed to home.
 * Both return whether startActivity finished without an exception.
 */
package com.dortavio.tdd.core.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dortavio.tdd.core.constants.IntentKeys

object MainRouter {

    fun openHome(
        context: Context,
        forceRefreshHome: Boolean = false,
        clearTask: Boolean = false,
        skipPopupAdOnEntry: Boolean = false
    ): Boolean {
        return openMain(
            context = context,
            targetPage = IntentKeys.MAIN_PAGE_HOME,
            forceRefreshHome = forceRefreshHome,
            clearTask = clearTask,
            skipPopupAdOnEntry = skipPopupAdOnEntry
        )
    }

    fun openMain(
        context: Context,
        targetPage: Int = IntentKeys.MAIN_PAGE_HOME,
        forceRefreshHome: Boolean = false,
        clearTask: Boolean = false,
        skipPopupAdOnEntry: Boolean = false
    ): Boolean {
        return runCatching {
            // A page outside the range is clamped to the nearer bound between the home and profile
            // constants, so a value past profile opens profile.
            val safePage = targetPage.coerceIn(IntentKeys.MAIN_PAGE_HOME, IntentKeys.MAIN_PAGE_PROFILE)
            // setPackage keeps this implicit action from resolving to another app's activity.
            val intent = Intent("com.dortavio.tdd.ACTION_MAIN")
                .setPackage(context.packageName)
                .putExtra("extra_main_target_page", safePage)
                .putExtra("extra_force_refresh_home", forceRefreshHome)
                .putExtra("extra_skip_popup_ad_on_entry", skipPopupAdOnEntry)
                .apply {
                    // clearTask replaces every flag with NEW_TASK and CLEAR_TASK, which wipes the
                    // existing task. Otherwise a non-Activity context still needs NEW_TASK.
                    if (clearTask) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    } else if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            context.startActivity(intent)
        }.isSuccess
    }
}
