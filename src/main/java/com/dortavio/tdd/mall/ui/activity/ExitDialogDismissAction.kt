package com.dortavio.tdd.mall.ui.activity

/** Named no-op callback for the exit confirm dialog. */
internal object ExitDialogDismissAction : () -> Unit {
    /**
     * Dismissing the exit dialog intentionally does nothing and keeps the user on the page.
     */
    override fun invoke() = Unit
}
