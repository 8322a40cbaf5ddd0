/*
 * A thin wrapper over Toaster. init hands the Application to Toaster, text overloads return
 * silently on null, resource-id overloads pass the id straight through, and cancel dismisses the
 * current toast.
 */
package com.dortavio.tdd.core.util

import android.app.Application
import androidx.annotation.StringRes
import com.hjq.toast.Toaster

object ToastUtils {
    fun init(application: Application) {
        Toaster.init(application)
    }

    fun show(text: CharSequence?) {
        text ?: return
        Toaster.show(text)
    }

    fun show(@StringRes resId: Int) {
        Toaster.show(resId)
    }

    fun showLong(text: CharSequence?) {
        text ?: return
        Toaster.showLong(text)
    }

    fun showLong(@StringRes resId: Int) {
        Toaster.showLong(resId)
    }

    fun cancel() {
        Toaster.cancel()
    }
}
