/*
 * Opens the certificate screen by its class name in this app's package, adds NEW_TASK for
 * non-Activity contexts, and returns false instead of throwing if the launch fails.
 */
package com.dortavio.tdd.core.router

import android.app.Activity
import android.content.Context
import android.content.Intent

object ChallengeRouter {

    private const val CERTIFICATE_ACTIVITY =
        "com.dortavio.tdd.challenge.ui.activity.ChallengeCertificateActivity"

    fun openCertificate(context: Context): Boolean {
        return runCatching {
            val intent = Intent().setClassName(context.packageName, CERTIFICATE_ACTIVITY).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }.isSuccess
    }
}
