/*
 * Supplies the ViewModelStore of the lazily resolved owner.
 */
package com.dortavio.tdd.mall.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelsStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading value resolves the Lazy owner on the first call only.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
