/*
 * Supplies the activity's default ViewModelProvider.Factory, read at each invocation rather than
 * captured at construction.
 */
package com.dortavio.tdd.mall.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** ViewModel Factory 生产者 */
internal class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
