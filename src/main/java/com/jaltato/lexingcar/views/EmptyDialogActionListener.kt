/*
 * Implements every dialog action callback as a no-op, so clicks are ignored.
 */
package com.jaltato.lexingcar.views

class EmptyDialogActionListener internal constructor() : CustomDialog.OnDialogActionClickListener {
    override fun onCancelClick() {
    }

    override fun onConfirmClick() {
    }

    override fun onTextTitleClick() {
    }
}
