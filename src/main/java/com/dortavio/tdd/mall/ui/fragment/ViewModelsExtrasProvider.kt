/*
 * Builds the CreationExtras for a view model lookup, choosing them in order of priority.
 */
package com.dortavio.tdd.mall.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class ViewModelsExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null caller producer wins outright and returns early, so ownerDelegate is never
        // resolved on this path.
        extrasProducer?.let { return it() }
        val owner = ownerDelegate.value
        // Without a producer, an owner that has no default factory gets empty extras.
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
