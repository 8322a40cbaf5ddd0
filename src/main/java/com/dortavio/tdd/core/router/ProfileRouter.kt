/*
 * Opens the contact service screen by its class name in this app's package, adds NEW_TASK for
 * non-Activity contexts, and returns false instead of throwing if the launch fails.
 */
package com.dortavio.tdd.core.router

import android.app.Activity
import android.content.Context
import android.content.Intent

object ProfileRouter {

    private const val CONTACT_SERVICE_ACTIVITY =
        "com.dortavio.tdd.profile.ui.activity.ContactServiceActivity"

    fun openContactService(context: Context): Boolean {
        return runCatching {
            val intent = Intent().setClassName(context.packageName, CONTACT_SERVICE_ACTIVITY).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }.isSuccess
    }
}
