/*
 * Returns the activity's ViewModelStore on each invocation, scoping created ViewModels to that
 * activity.
 */
package com.dortavio.tdd.mall.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** ViewModelStore 生产者 */
internal class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
