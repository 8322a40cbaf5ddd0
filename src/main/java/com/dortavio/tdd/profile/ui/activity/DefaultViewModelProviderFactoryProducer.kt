/*
 * Wraps an activity as a function that yields its default view model factory, reading the property
 * each time it is invoked.
 */
package com.dortavio.tdd.profile.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelProviderFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
