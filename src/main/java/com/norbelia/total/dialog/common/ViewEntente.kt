package com.norbelia.total.dialog.common

/**
 * Callbacks of the confirm dialogs (ConfirmOrCancelDialog, ConfirmDialog). Every method has an
 * empty body, so a caller overrides only the buttons it cares about.
 */
class ViewEntente {

    interface OnClickAction {
        /** The affirm (OK) button was pressed. */
        fun onAffirm() {}

        /** The cancel button was pressed. */
        fun onCancel() {}

        /** The small link text under the message was pressed. */
        fun onSmallClick() {}
    }
}
