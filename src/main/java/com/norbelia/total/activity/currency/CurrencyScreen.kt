/*
 * Compose screen for converting an amount between two currencies from the view model's list.
 * CurrencyScreen keeps four remembered states: the from and to currencies, the amount text and the
 * result. It recomputes the result whenever the amount text changes or either DropdownSelector
 * reports a new pick. DropdownSelector writes the chosen currency into the shared MutableState
 * before it calls back, so the callback already sees the new selection. The result row, with its
 * copy button, appears only when the result is positive.
 */
package com.norbelia.total.activity.currency

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import com.norbelia.total.R
import com.norbelia.total.bean.CurrencyName
import com.norbelia.total.ui.AGEmpty
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.AGBannerAd
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.viewmodel.AGCurrencyViewModel

@Composable
fun CurrencyScreen(viewModel: AGCurrencyViewModel) {


    val data = viewModel.data
    // The cast means this screen must be hosted in a FragmentActivity; the context is passed to
    // the copy helper below.
    val context = LocalContext.current as FragmentActivity

    AGBack(
        title = stringResource(id = R.string.currency_conversion),
    ) {
        // The converter appears only when there are at least two currencies; with fewer, AGEmpty
        // is shown instead. Entries 0 and 1 serve as the default "from" and "to" selections.
        if (data.isNotEmpty() && data.size >= 2) {
            // remember has no keys, so these defaults are taken once, on first composition; later
            // changes to data do not reset the chosen currencies.
            val fromCurrency = remember { mutableStateOf(viewModel.data[0]) }
            val toCurrency = remember { mutableStateOf(viewModel.data[1]) }
            val amount = remember { mutableStateOf("") }
            // A result of 0.0 doubles as "nothing to show", because the result row is gated on a
            // positive value.
            val result = remember { mutableStateOf(0.0) }

            AGBannerAd()




            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The update timestamp shown is the one on the currently selected "from" currency.
                Text(text = stringResource(id = R.string.currency_updated_at, fromCurrency.value.createdAt))
                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // From Dropdown
                    DropdownSelector(label = stringResource(R.string.from), list = viewModel.data, fromCurrency) {
                        //计算
                        if (amount.value.isNotEmpty()) {
                            // This callback runs after selected has been set, so fromCurrency
                            // already holds the new pick. The rate is the ratio of the two USD
                            // rates: if from has usdExchangeRate 2.0 and to has 6.0, toRate is
                            // 3.0, and an amount of "10" gives 30.0.
                            val toRate = toCurrency.value.usdExchangeRate / fromCurrency.value.usdExchangeRate
                            // Text that does not parse, such as "." or "abc", gives null here and
                            // falls back to 0.0, which hides the result row.
                            result.value = amount.value.toDoubleOrNull()?.times(toRate) ?: 0.0
                        }
                    }

                    // To Dropdown
                    DropdownSelector(label = stringResource(R.string.to), list = viewModel.data, toCurrency) {
                        //计算
                        if (amount.value.isNotEmpty()) {
                            // Same formula as the "from" selector, so changing either side
                            // recomputes the result from the current amount.
                            val toRate = toCurrency.value.usdExchangeRate / fromCurrency.value.usdExchangeRate
                            result.value = amount.value.toDoubleOrNull()?.times(toRate) ?: 0.0
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Amount Input
                OutlinedTextField(
                    value = amount.value,
                    onValueChange = {
                        amount.value = it
                        if (amount.value.isNotEmpty()) {
                            // This reads the amount just assigned above, so the result always
                            // matches the text now in the field.
                            val toRate = toCurrency.value.usdExchangeRate / fromCurrency.value.usdExchangeRate
                            result.value = amount.value.toDoubleOrNull()?.times(toRate) ?: 0.0
                        } else {
                            // A cleared field clears the result too.
                            result.value = 0.0
                        }
                                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Amount") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Zero, negative or unparsable results all fail this check, and the whole result
                // block is left out.
                if (result.value > 0.0){

                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The raw Double is shown without rounding, for example 30.0 or a long
                        // fraction.
                        Text(text = stringResource(R.string.result) + ": " + result.value)
                        // The copied text is the same unrounded Double string that is shown on
                        // screen.
                        TextButton(
                            onClick = {
                                CopyTextUtils.copyTextToBoardAndShowOk(context, result.value.toString())      // 复制结果
                            },
                            content = {
                                Icon(painter = painterResource(id = R.drawable.ag_ic_sharp_content_copy_24), contentDescription = "copy")
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                }

            }
        } else {
            AGEmpty()
        }
    }

}

@Composable
fun DropdownSelector(label: String, list: List<CurrencyName>, selected: MutableState<CurrencyName>, onItemChange: (CurrencyName) -> Unit) {
    // Each selector has its own remembered expanded flag, so the two menus open and close
    // independently.
    val expanded = remember { mutableStateOf(false) }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.wrapContentSize()
    ) {
        // The button shows the current pick as label, name and code, for example
        // "From:Name(CODE)".
        TextButton(onClick = { expanded.value = true }, content = {
            Text(text = "$label:" + selected.value.name+"(" + selected.value.code + ")")
        })
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },

        ) {
            // Selecting an item first stores the currency, then closes the menu, then calls
            // onItemChange. The caller's recalculation depends on that order, because it reads the
            // shared state rather than the argument.
            list.forEach { currency ->
                DropdownMenuItem(onClick = {
                    selected.value = currency
                    expanded.value = false
                    onItemChange(currency)
                }) {
                    // Menu items show only the name, while the button above also shows the code.
                    Text(text = currency.name)
                }
            }
        }
    }
}
