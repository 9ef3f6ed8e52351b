/*
 * Subclasses supply a column body that is shown inside a BottomSheetRightTopClose layout, and that
 * layout's dismiss request closes this sheet.
 */
package com.norbelia.total.bottomsheet.base

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.norbelia.total.bottomsheet.common.BottomSheetRightTopClose

open class AGComposeBottomRightCloseSheetDialog : AGComposeBottomSheetDialog() {


    /**
     * Override to fill the sheet; the default draws nothing.
     */
    open val bottomContent: @Composable ColumnScope.() -> Unit = {

    }

    open override val content: @Composable () -> Unit = {
        BottomSheetRightTopClose(
            bottomContent = {
                bottomContent()
            },
            onDismissRequest = {
                dismiss()
            }
        )
    }


}
