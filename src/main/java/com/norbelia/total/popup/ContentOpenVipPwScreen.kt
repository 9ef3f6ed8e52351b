package com.norbelia.total.popup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bean.VipTableBean
import com.norbelia.total.ui.COLOR_999999

/**
 * Body of OpenVipTipsPopupWindows: one tab per way to unlock the function (open VIP, watch an ad,
 * spend integral). count holds the selected tab; the selected option shows its description, how
 * often it may be used, and its own content with the action button. The small cancel text below
 * only calls dismiss. With an empty list only the cancel text is shown.
 */
@Composable
fun ContentOpenVipPwScreen(
    list: MutableState<MutableList<VipTableBean>>,
    count: MutableState<Int>,
    dismiss: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colors.surface
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val beans = list.value
            if (beans.isNotEmpty()) {
                val selected = count.value.coerceIn(0, beans.size - 1)
                TabRow(
                    selectedTabIndex = selected,
                    backgroundColor = Color.Transparent,
                    contentColor = MaterialTheme.colors.primary
                ) {
                    beans.forEachIndexed { index, bean ->
                        Tab(
                            selected = index == selected,
                            onClick = { count.value = index },
                            text = { Text(text = stringResource(id = bean.title), fontSize = 14.sp) }
                        )
                    }
                }

                val bean = beans[selected]
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = bean.desc, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(id = bean.frequency),
                    fontSize = 12.sp,
                    color = COLOR_999999
                )
                Spacer(modifier = Modifier.height(16.dp))
                bean.content()
            }

            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable { dismiss() }
                    .padding(8.dp)
            ) {
                Text(text = stringResource(id = R.string.ui_cancel), fontSize = 14.sp)
            }
        }
    }
}
