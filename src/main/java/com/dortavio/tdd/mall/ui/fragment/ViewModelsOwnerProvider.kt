/*
 * Function object that defers to ownerProducer and calls it afresh on each invocation.
 */
package com.dortavio.tdd.mall.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
