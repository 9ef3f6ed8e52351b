/*
 * Builds the withdrawal-request screen in Compose and picks exactly one body from view-model
 * state: a loading row, a login prompt, one of two error texts, a form for binding a first
 * account, or the main withdrawal form. WithDrawScreen reads withDrawCheck, showLoading and
 * mIntegralTotal from AGWithdrawViewModel, then hands the first withdrawal method and the bound
 * account to WithDrawMain or SetWithDrawAccount. Binding and withdrawing go back to the view model
 * through bindAccount and withdraw. The expand flag for the account form is created in
 * WithDrawScreen, toggled in WithDrawMain and reset by the bind callback.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.integral.withdraw.BindingAlipayScreen
import com.norbelia.total.activity.integral.withdraw.BindingWithdrawCommon
import com.norbelia.total.activity.integral.withdraw.BindingWithdrawItems
import com.norbelia.total.activity.integral.withdraw.WithDrawApply
import com.norbelia.total.activity.integral.withdraw.WithDrawBindPhone
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.WithDrawAccount
import com.norbelia.total.bean.WithDrawCheck
import com.norbelia.total.bean.WithDrawMethod
import com.norbelia.total.ui.COLOR_333333
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.AGWithdrawViewModel

/**
 * Top bar: the back arrow finishes the hosting activity, and the menu icon opens the withdrawal
 * history page. The body branches are tested in order, so loading wins over everything and login
 * is checked before the check result. A logged-out user therefore sees the login prompt rather
 * than the configuration error, even when check is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithDrawScreen(
    activity: AGBaseActivity,
    viewModel: AGWithdrawViewModel,
    loginLauncher: Pair<ActivityResultLauncher<Intent>, (user: AGV2UserInfo) -> Unit>
) {
    // A null check means nothing was loaded: once loading ends and the user is logged in, it
    // shows the configuration message.
    val check: WithDrawCheck? = viewModel.withDrawCheck.value
    // The MutableState itself is passed down, not its Long value, so WithDrawApply reads whatever
    // total is current when it recomposes.
    val integralInfo = viewModel.mIntegralTotal
    // remember keeps this flag across recompositions; it starts collapsed and returns to false if
    // the screen leaves composition.
    val isExpandAlipay = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("提现申请") },
                navigationIcon = {
                    IconButton(onClick = {
                        activity.finish()
                    }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    IconButton(onClick = {
                        AGPageUtils.enterWithDrawHistory(activity)
                    }) {
                        Icon(Icons.Filled.Menu, contentDescription = "History")

                    }
                },
                colors = TopAppBarDefaults.smallTopAppBarColors(
                    containerColor = COLOR_WHITE,
                    titleContentColor = COLOR_333333
                )
            )
        },
        backgroundColor = Color.White,
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(paddingValues)
            ) {
                // While loading, only the spinner row is emitted, whatever check and login state
                // hold.
                if (viewModel.showLoading.value) {
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = Color.Blue
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text("查询提现条件中")
                        }
                    }

                } else if (!AGV2UserUtils.isLogin()) {
                    // The login launcher pair is forwarded so its callback receives the
                    // AGV2UserInfo once login completes.
                    item {
                        WithDrawBindPhone {
                            AGLoginUtils.v2StartLogin(activity, loginLauncher)
                        }
                    }

                } else if (check == null) {

                    item {
                        Text(
                            text = "货币配置不正确，请联系客服处理",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            color = Color.Red
                        )
                    }

                } else if (check.accounts == null && !check.methods.isNullOrEmpty()) {
                    //有提现方式，但未绑定任何账号
                    item {
                        // Only methods[0] is used. If that element is null, return@item leaves
                        // this item empty. For example, methods = [null, m2] renders nothing, even
                        // though m2 exists.
                        SetWithDrawAccount(check.methods[0] ?: return@item, viewModel, activity)
                    }
                } else if (check.accounts != null && !check.methods.isNullOrEmpty()) {
                    // Reached when accounts is bound and at least one method exists. Again only
                    // the first method is shown.
                    item {
                        // method.id from this first method is captured by the bind lambda below,
                        // so a rebinding always targets it.
                        val method = check.methods[0] ?: return@item
                        WithDrawMain(
                            method,
                            check.accounts,
                            activity,
                            isExpandAlipay,
                            { account: String, name: String ->
                                viewModel.bindAccount(activity, account, name, method.id) {
                                    // After bindAccount runs its completion, the inline Alipay
                                    // form collapses.
                                    isExpandAlipay.value = false
                                }
                            },
                            integralInfo,
                            { value ->
                                viewModel.withdraw(activity, value) {
                                    // 跳去提现历史的activity
                                    AGPageUtils.enterWithDrawHistory(activity)
                                }
                            }
                        )
                    }
                } else {
                    // 提现方式 为空
                    item {
                        // Reached when methods is null or empty, whatever accounts holds.
                        Text(
                            text = "尚未配置任何提现方式，请联系客服处理",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            color = Color.Red
                        )
                    }
                }
            }
        }
    )
}

/**
 * Stacks the rows in a fixed order: login phone, method details, bound account, an optional
 * rebinding form, then the apply section. Tapping the account row flips isExpandAlipay, which
 * shows or hides BindingAlipayScreen. The entered account and name are passed up through
 * onBindingAliPayClicked. withDrawClick receives a Float amount from WithDrawApply and is passed
 * straight through.
 */
@Composable
private fun WithDrawMain(
    method: WithDrawMethod,
    account: WithDrawAccount,
    activity: AGBaseActivity,
    isExpandAlipay: MutableState<Boolean>,
    onBindingAliPayClicked: (account: String, name: String) -> Unit,
    integralInfo: MutableState<Long>,
    withDrawClick: (value: Float) -> Unit
) {
    // The empty trailing lambda makes tapping the phone row do nothing.
    BindingWithdrawItems(
        stringResource(R.string.ui_phone),
        AGV2UserUtils.getLoginPhone(),
        false
    ) {}

    BindingWithdrawCommon(method)

    // The row shows the account and then the name in parentheses on a second line. For example,
    // account "a" and name "b" display as "a\n(b)".
    BindingWithdrawItems(
        stringResource(R.string.alipay_account),
        "${account.account}\n(${account.name})"
    ) {
        isExpandAlipay.value = !isExpandAlipay.value
    }

    if (isExpandAlipay.value) {
        // The lambda only forwards both strings, so the outer caller decides the method id and the
        // collapse behaviour.
        BindingAlipayScreen { account, name ->
            onBindingAliPayClicked(account, name)
        }
    }

    // Receives the same account and method shown above, together with the shared integral state.
    WithDrawApply(account, method, activity, integralInfo, withDrawClick)
}

/**
 * Used when no account is bound yet. The binding form is always visible here, with no toggle.
 * bindAccount gets no completion lambda from this call, so nothing on this screen reacts directly
 * after binding. Any change has to come through the view model's state.
 */
@Composable
private fun SetWithDrawAccount(
    method: WithDrawMethod,
    viewModel: AGWithdrawViewModel,
    activity: AGBaseActivity
) {

    BindingWithdrawItems(
        stringResource(R.string.ui_phone),
        AGV2UserUtils.getLoginPhone(),
        false
    ) {}

    BindingWithdrawCommon(method)

    BindingAlipayScreen { account, name ->
        viewModel.bindAccount(activity, account, name, method.id)
    }
}
