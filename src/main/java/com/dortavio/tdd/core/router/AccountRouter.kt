/*
 * Starts this app's login screens by naming each activity class as a string in the app's own
 * package. Each method builds an explicit Intent, adds NEW_TASK when the caller is not an
 * Activity, and returns whether startActivity finished without throwing, rather than passing the
 * exception on.
 */
package com.dortavio.tdd.core.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dortavio.tdd.core.constants.IntentKeys

object AccountRouter {

    private const val LOGIN_GATEWAY_ACTIVITY =
        "com.dortavio.tdd.account.ui.activity.LoginGatewayActivity"

    private const val PHONE_LOGIN_ACTIVITY =
        "com.dortavio.tdd.account.ui.activity.PhoneLoginActivity"

    /**
     * 跳转登录网关。
     *
     * @param returnMode 登录完成后的返回方式，默认为 1。
     * @param scene 场景标记，非空白时随 Intent 传递。
     * @param requestId 请求标识，非空白时随 Intent 传递。
     */
    fun openLoginGateway(
        context: Context,
        returnMode: Int = IntentKeys.LOGIN_RETURN_TO_CALLER,
        scene: String? = null,
        requestId: String? = null
    ): Boolean {
        // Any exception from building or starting the Intent, such as ActivityNotFoundException
        // when the class is missing, becomes a false result.
        return runCatching {
            val intent = Intent()
                .setClassName(context.packageName, LOGIN_GATEWAY_ACTIVITY)
                .putExtra("extra_login_return_mode", returnMode)
            // A null, empty or whitespace-only scene is left out entirely, so the receiver never
            // sees a blank value.
            if (!scene.isNullOrBlank()) {
                intent.putExtra("extra_login_scene", scene)
            }
            if (!requestId.isNullOrBlank()) {
                intent.putExtra("extra_login_request_id", requestId)
            }
            // A non-Activity context such as the Application can only start an activity with
            // NEW_TASK, while an Activity launches into its own task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }.isSuccess
    }

    fun openPhoneLogin(context: Context): Boolean {
        return runCatching {
            val intent = Intent().setClassName(context.packageName, PHONE_LOGIN_ACTIVITY).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }.isSuccess
    }
}
