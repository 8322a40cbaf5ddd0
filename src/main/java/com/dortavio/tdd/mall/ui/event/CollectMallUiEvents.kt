package com.dortavio.tdd.mall.ui.event

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortavio.tdd.core.util.showToast
import com.dortavio.tdd.mall.presentation.event.MallUiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 收集 ViewModel 发出的一次性界面事件（Toast），页面可见时生效。
 */
fun AppCompatActivity.collectMallUiEvents(events: Flow<MallUiEvent>) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            events.collect { event ->
                when (event) {
                    is MallUiEvent.ShowToast -> showToast(event.message)
                }
            }
        }
    }
}
