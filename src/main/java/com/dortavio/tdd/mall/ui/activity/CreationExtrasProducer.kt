/*
 * Supplies CreationExtras for ViewModel creation: the caller's producer result when one is given
 * and returns non-null, otherwise the activity's default extras.
 */
package com.dortavio.tdd.mall.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** CreationExtras 生产者 */
internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
