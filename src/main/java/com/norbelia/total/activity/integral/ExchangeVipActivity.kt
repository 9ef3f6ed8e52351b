/*
 * Shows how many points the user has and lets them trade those points for a VIP membership tier.
 * The activity owns an AGExchangeVipModel whose integral total, VIP info and admin prices drive
 * the Compose screen, and onResume reloads them. Tapping a tier stores its level in mLevel, checks
 * the balance and opens a confirmation dialog. Confirming starts login through loginLauncher, and
 * the exchange request is sent from onLoginSuccess using whatever mLevel holds at that moment. So
 * mLevel must be written before the dialog is shown.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.ExchangeVip
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.ui.AGEmpty
import com.norbelia.total.ui.COLOR_333333
import com.norbelia.total.ui.COLOR_4444444
import com.norbelia.total.ui.COLOR_666666
import com.norbelia.total.ui.COLOR_FF9D27
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.viewmodel.AGExchangeVipModel
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.click.FastClickUtils
import com.hjq.toast.Toaster
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class ExchangeVipActivity : Hilt_ExchangeVipActivity() {
    /**
     * The model is scoped to this activity, so its values survive recomposition and are shared by
     * every composable below.
     */
    val viewModel: AGExchangeVipModel by viewModels()
    /**
     * Starts at 1 and is overwritten on every card tap, including taps that end in the
     * not-enough-points dialog. It is the only channel carrying the chosen tier into
     * onLoginSuccess.
     */
    var mLevel: Int = 1
    /**
     * The user info argument is ignored; only the stored mLevel decides which tier is requested.
     */
    val onLoginSuccess: (AGV2UserInfo) -> Unit = { _ ->
        viewModel.integralExchangeVip(this, mLevel)
    }
    /**
     * Built once as a property, so the same launcher and callback are reused for every
     * confirmation.
     */
    val loginLauncher = AGLoginUtils.initLoginLauncher(this, onLoginSuccess)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar call sits inside the composition lambda, so it runs whenever that lambda
        // is composed rather than once in onCreate.
        setContent {
            StatusBarUtil.white(this)
            PointsRedemptionScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from login or the VIP page shows the current
        // balance and membership.
        viewModel.refresh(this)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PointsRedemptionScreen() {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(COLOR_WHITE),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopAppBar(
                title = {
                },
                navigationIcon = {
                    IconButton(onClick = { finish() }) {
                        Icon(
                            Icons.Default.ArrowBack,
                            contentDescription = "Back",
                        )
                    }
                },
                actions = {
                    IconButton(onClick = { AGPageUtils.openVip(this@ExchangeVipActivity) }) {
                        Icon(
                            Icons.Default.Settings,
                            contentDescription = "Back",
                        )
                    }
                },
                colors = TopAppBarDefaults.smallTopAppBarColors(
                    containerColor = COLOR_WHITE,
                    titleContentColor = COLOR_WHITE
                )
            )

            Spacer(Modifier.height(32.dp))

            // Read once here and reused by the header text, every card's colour and the click
            // handler's balance check, so all three see the same number.
            val currentIntegral = viewModel.mIntegralTotal.value

            Text(
                text = stringResource(R.string.integral_current, currentIntegral),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = COLOR_666666,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp)
            )

            Spacer(Modifier.height(5.dp))

            val vipInfo = viewModel.mVipInfo.value
            // The status line appears only once VIP info is loaded; while it is null nothing is
            // drawn here.
            vipInfo?.let {
                Text(
                    text = it.getVipStatusMessage(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = COLOR_666666,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp)
                )
            }

            // Logged-out users see only a login button and no tiers, so the exchange flow can't
            // start without an account.
            if (!AGV2UserUtils.isLogin()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Button(
                            onClick = {
                                AGLoginUtils.v2StartLogin(this@ExchangeVipActivity)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 40.dp)

                        ) {
                            Text(
                                text = stringResource(R.string.login),
                                color = COLOR_WHITE,
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp,
                            )
                        }
                    }
                }
            } else {
                // There are three outcomes: a non-permanent member gets the tier list, a permanent
                // member gets a message, and missing VIP info shows the empty placeholder.
                if (vipInfo != null && !vipInfo!!.isPermanentVIP()) {
                    // Current members also see the tips text above the tiers. Members who are not
                    // yet VIP see the tiers without it.
                    if (vipInfo!!.isVip()) {
                        Text(
                            text = stringResource(R.string.vip_exchange_tips),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            color = COLOR_666666,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 20.dp)
                        )
                    }
                    Spacer(Modifier.height(24.dp))


                    // The tier list depends on admin prices; until they load, nothing is drawn
                    // below the spacer.
                    val adminParams = viewModel.mAdminParams.value
                    adminParams?.let {
                        // Prices are multiplied by 1000 and truncated to whole points. For
                        // example, month_price_1 = 1.5 gives 1500 points and 0.0015 gives 1. The
                        // levels 1 to 4 follow the month_price_1, month_price_3, month_price_12
                        // and permanent_price fields in order.
                        val exchangeVipList = listOf(
                            ExchangeVip(
                                R.string.excange_1_membership,
                                (it.month_price_1 * 1000).toLong(),
                                1
                            ),
                            ExchangeVip(
                                R.string.excange_2_membership,
                                (it.month_price_3 * 1000).toLong(),
                                2
                            ),
                            ExchangeVip(
                                R.string.excange_3_membership,
                                (it.month_price_12 * 1000).toLong(),
                                3
                            ),
                            ExchangeVip(
                                R.string.excange_4_membership,
                                (it.permanent_price * 1000).toLong(),
                                4
                            )
                        )
                        // Each option gets its own card and click closure, which captures that
                        // option's level and cost.
                        exchangeVipList.forEach { option ->
                            MembershipOptionCard(option, onClick = { item ->
                                mLevel = option.level
                                if (option.integral > currentIntegral) {
                                    AGDialogUtils.showIntegralNotEnoughDialog(
                                        context,
                                        option.integral
                                    )
                                } else {
                                    // The tier label is resolved into text here because the dialog
                                    // takes a plain name, not a resource id.
                                    val name =
                                        context.resources.getString(option.text)
                                    AGDialogUtils.showIntegralExchangeVip(
                                        context,
                                        option.integral,
                                        name
                                    ) {
                                        // Repeated confirmations in quick succession are rejected
                                        // with a toast instead of starting a second login.
                                        if (!FastClickUtils.validClick()) {
                                            Toaster.show(R.string.click_fast)
                                            return@showIntegralExchangeVip
                                        }
                                        // Confirmation doesn't exchange directly. It goes through
                                        // login with the launcher, and the request happens in
                                        // onLoginSuccess with the stored mLevel.
                                        AGLoginUtils.v2StartLogin(this@ExchangeVipActivity, loginLauncher)
                                    }
                                }
                            }, currentIntegral)

                            // Add space between cards
                            Spacer(Modifier.height(8.dp))
                        }

                    }

                } else if (vipInfo != null && vipInfo!!.isPermanentVIP()) {

                    Text(
                        text = stringResource(R.string.you_are_already_a_permanent_member),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        color = COLOR_333333,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 20.dp)
                    )
                } else {
                    // Logged in but with no VIP info yet, so the empty placeholder stands in for
                    // the tier list.
                    AGEmpty()
                }
            }
        }
    }

    /**
     * Draws one tappable tier. It is grey when the cost exceeds the balance and orange otherwise,
     * using the same comparison as the click handler, so the colour predicts which dialog a tap
     * will open. Unaffordable cards still receive taps and pass the option back to the caller.
     */
    @Composable
    fun MembershipOptionCard(
        optionText: ExchangeVip,
        onClick: (ExchangeVip) -> Unit,
        currentIntegral: Long
    ) {
        val backgroundColor = if (optionText.integral > currentIntegral) {
            COLOR_4444444
        } else {
            COLOR_FF9D27
        }
        Button(
            onClick = { onClick(optionText) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = RoundedCornerShape(8.dp),
            colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                containerColor = backgroundColor,
                contentColor = COLOR_WHITE
            ),
        ) {
            Text(
                text = stringResource(id = optionText.text) + "  (" + optionText.integral + stringResource(id = R.string.integral) + ")",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = COLOR_WHITE
            )
        }
    }
}
