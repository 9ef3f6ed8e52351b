/*
 * Renders a withdrawal form in Compose that lets the user pick a cash amount and pay for it in
 * points. It shows the user's point total, then either a not-enough-points message or the form,
 * depending on how the total compares with the points cost of the configured minimum amount. A
 * single remembered text state is written by the "all" link and by the input field, and is read by
 * the points preview and the submit button. The entered text is parsed, passed through
 * convertMoneyToPoints for the preview and the dialog, and the money amount finally reaches
 * withDrawClick through the lambda given to AGDialogUtils.withDrawDialog.
 */
package com.norbelia.total.activity.integral.withdraw

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.WithDrawAccount
import com.norbelia.total.bean.WithDrawMethod
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.extension.convertMoneyToPoints
import com.norbelia.total.ui.SizeBox
import com.norbelia.total.ui.compose.AGText33
import com.norbelia.total.ui.compose.AGTextLink

import androidx.compose.foundation.layout.Spacer

import unnamed.CardModify

/**
 * 提现申请
 * @param withDrawCheck 支持的提现方式
 * @param aliPayMethod 提现方式（提现规则配置）
 * @param withDrawClick 提现点击,传递用户手动输入的金额
 */
@SuppressLint("StringFormatInvalid")
@Composable
fun WithDrawApply(
    withDrawCheck: WithDrawAccount,
    aliPayMethod: WithDrawMethod,
    activity: AGBaseActivity,
    integralInfo: MutableState<Long>,
    withDrawClick: (price: Float) -> Unit,
) {

    // 用户总的积分
    val currentTotalIntegral = integralInfo.value
    // 在 web 端配置的最小可提现金额
    val minAmount = aliPayMethod.min_amount
    // 在 web 端配置的最大可提现金额
    val maxAmount = aliPayMethod.max_amount
    // 像这么转换的时候对应的最小金额积分
    val minLimitIntegral = convertMoneyToPoints(aliPayMethod, minAmount)

    // This is read during composition because composition locals cannot be read inside the onClick
    // lambda. The button later hands it to the dialog helper.
    val context = LocalContext.current

    // remember has no keys, so the field starts once with minAmount as its text and the cursor
    // after its last character. A later change to aliPayMethod does not reset it.
    val currentPrice = remember {
        mutableStateOf(
            TextFieldValue(
                minAmount.toString(),
                TextRange(minAmount.toString().length)
            )
        )
    }

    CardModify {

        // 标题
        AGText33(
            text = R.string.withdraw, style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            ), modifier = Modifier.padding(vertical = 8.dp)
        )

        SizeBox(10)

        // 用户总积分：
        AGText33(
            text = String.format(
                stringResource(R.string.integral_current),
                currentTotalIntegral
            ), style = TextStyle(
                fontSize = 14.sp
            ), modifier = Modifier.padding(vertical = 8.dp)
        )

        SizeBox(10)

        // Eligibility is judged in points: minLimitIntegral is the points price of minAmount, and
        // a total below it shows only the shortage message. The form appears only when the total
        // is at least that price and also above zero, so a total of zero with a zero-point minimum
        // shows neither branch.
        if (currentTotalIntegral < minLimitIntegral) {

            // 积分不够
            AGText33(
                text = String.format(
                    stringResource(R.string.no_enough_integral),
                    minLimitIntegral
                ), style = TextStyle(
                    fontSize = 14.sp
                ), modifier = Modifier.padding(vertical = 8.dp)
            )

        } else if (currentTotalIntegral > 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // The ceiling is the total divided by 1000 with Long integer division, capped at
                // maxAmount. For example, a total of 25,500 with a maxAmount of 20 gives min(25,
                // 20) = 20. The link below and the field's clamp use the same ceiling, so all
                // three agree.
                AGText33(
                    text = String.format(
                        stringResource(R.string.withdraw_max_current),
                        (currentTotalIntegral / 1000).toInt().coerceAtMost(maxAmount).toString(),
                    ),
                    style = TextStyle(fontSize = 14.sp),
                    modifier = Modifier.padding(
                        vertical = 8.dp
                    )
                )
                // Tapping the link writes the ceiling straight into the state with the cursor at
                // the end. Because the state is set directly, onValueChange does not run, but the
                // value already sits within the clamp.
                AGTextLink(
                    text = String.format(
                        stringResource(R.string.withdraw_all),
                        minAmount
                    ),
                    style = TextStyle(fontSize = 14.sp),
                    onClick = {
                        currentPrice.value = TextFieldValue(
                            text = (currentTotalIntegral / 1000).toInt().coerceAtMost(maxAmount)
                                .toString(),
                            TextRange(
                                (currentTotalIntegral / 1000).toInt().coerceAtMost(maxAmount)
                                    .toString().length
                            )
                        )
                    },
                    modifier = Modifier.padding(
                        vertical = 8.dp
                    ),
                )
            }

            SizeBox(10)

            // 以金额为基础时：提现金额：一个可输入的框框
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = currentPrice.value,
                onValueChange = {
                    val priceNumber = it.text.toIntOrNull()

                    if (priceNumber == null) {
                        currentPrice.value = TextFieldValue(
                            text = "",
                            selection = TextRange(0)
                        )
                        // Returning here skips the clamp below, so an empty field stays empty.
                        // Every numeric edit is clamped to at most min(maxAmount, total / 1000);
                        // the minimum is not forced while typing, so with a minimum of 10 the
                        // user can type "1" on the way to "15". Text that toIntOrNull rejects,
                        // such as a decimal or a number too long for Int, clears the field.
                        return@OutlinedTextField
                    }

                    val priceNumberAmount = priceNumber.coerceAtMost(
                        maxAmount.coerceAtMost((currentTotalIntegral / 1000).toInt())
                    )

                    currentPrice.value = TextFieldValue(
                        text = priceNumberAmount.toString(),
                        selection = TextRange(priceNumberAmount.toString().length) // 设置光标位置为文本末尾
                    )
                },
                label = {
                    Text(text = stringResource(id = R.string.integral_amount))
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                )
            )

            SizeBox(5)

            // Empty or unparseable text gives null here, and the preview then shows the points for
            // 0.
            val input = currentPrice.value.text.toFloatOrNull()
            val currentPriceNeedReduce = convertMoneyToPoints(
                aliPayMethod,
                input ?: 0f
            )

            // Because currentPrice is Compose state, this preview recomputes on every edit,
            // whether it comes from the field or from the link.
            AGText33(
                text = String.format(
                    stringResource(R.string.amount_of_points),
                    currentPriceNeedReduce
                ), style = TextStyle(fontSize = 14.sp), modifier = Modifier.padding(
                    vertical = 8.dp
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            // This is parsed again for the button. The onClick lambda captures this composition's
            // value, so the dialog receives the amount that the preview shows.
            val inputPrice = currentPrice.value.text.toFloatOrNull() ?: 0f

            // The button is disabled while the field is empty, because inputPrice is then 0, and
            // while the amount is below the configured minimum.
            Button(
                modifier = Modifier.fillMaxWidth(),
                enabled = inputPrice > 0 && inputPrice >= minAmount,
                onClick = {
                    AGDialogUtils.withDrawDialog(
                        context,
                        convertMoneyToPoints(
                            aliPayMethod,
                            inputPrice
                        ),
                        inputPrice
                    ) {
                        // withDrawClick receives the money amount, not points. The points figure
                        // is only passed to the dialog helper for display.
                        withDrawClick(
                            inputPrice
                        )
                    }

                }) {
                // This leaves an 8dp gap before the label inside the button's row content.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.withdraw_now)
                )
            }

        }

    }

}
