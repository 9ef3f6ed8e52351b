/*
 * Renders one lazy-list row by handing the bean at the given index to AGSettingsItem.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norbelia.total.activity.ui.item.AGSettingsItem
import com.norbelia.total.bean.AGAboutBean

class AGMyAccountItemsContent(
    private val list: ArrayList<AGAboutBean>
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie in 0 until list.size, or this throws IndexOutOfBoundsException.
        val bean = list[index]
        AGSettingsItem(bean)
    }

}
