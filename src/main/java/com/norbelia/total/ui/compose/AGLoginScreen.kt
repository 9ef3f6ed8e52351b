/*
 * Builds the login screen: a back button, the app icon with its name and an optional description,
 * a link to a web login page, then WeChat, QQ and phone login buttons above a privacy checkbox.
 * One remembered `isAgree` flag is shared by the checkbox and the WeChat and QQ buttons. When it
 * is still false, a bottom dialog gets the same flag, and that login runs from the dialog's
 * callback instead. QQ login goes through `loginQQ`, whose listener turns the SDK response into an
 * `agThirtyViewModel.loginOrGetInfo` call and then `onLoginSuccess`. Phone login passes
 * `onLoginSuccess` straight to `AGLoginUtils.loginPhone`.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ui.COLOR_3D659F
import com.norbelia.total.ui.SizeBox
import com.norbelia.total.ui.WECHAT_BG_COLOR
import com.norbelia.total.utils.AGBottomDialogUtils
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.QQLoginUtils
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.hjq.toast.Toaster
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject
import unnamed.AGLoginButton
import unnamed.PrivacyPolicyCheckbox

/**
 * Log tag used by the QQ listener's log lines in `loginQQ`.
 */
private const val TAG = "AGLoginScreen"

/**
 * 登录界面
 */
@Composable
fun AGLoginScreen(
    agThirtyViewModel: AGThirtyViewModel,
    agUserViewModel: AGUserViewModel,
    modifier: Modifier,
    activity: AGBaseActivity,
    onLoginSuccess: () -> Unit
) {

    // The status bar height comes back in pixels, so it is converted to dp before it is used as
    // top padding that keeps the content below the status bar.
    val statusBar = StatusBarUtil.getStatusBarHeight(activity)
    val statusBarDp = ScreenUtil.px2dp(activity, statusBar)

    // Starts false each time the screen enters composition and survives recomposition. The
    // checkbox and `showAgreeAndLogin` both receive this same state object, so agreeing in either
    // place unlocks both gated buttons.
    val isAgree = remember { mutableStateOf(false) }

    // The background is applied before the caller's modifier and the paddings, so it still fills
    // the status bar area behind the padded content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .then(modifier)
            .padding(top = statusBarDp.dp)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Closes the hosting activity without invoking `onLoginSuccess`.
            IconButton(
                onClick = { activity.finish() },
                modifier = Modifier
                    .size(60.dp)
                    .padding(10.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "返回",
                )
            }
        }

        val appName = AppUtils.getAppName(activity)

        // This spacer and the ones below share the column's free height by weight, 1 : 1 : 1 :
        // 0.3. With 330dp free, each weight-1 spacer gets 100dp and the last gets 30dp.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier, horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            Image(
                painter = painterResource(id = R.mipmap.ic_launcher),
                contentDescription = appName,
                modifier = Modifier
                    .size(100.dp)
                    .clip(shape = RoundedCornerShape(16.dp))
            )

            SizeBox(20)

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = appName,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold
                )

                // Yields an empty string when the network params or `app_desc` are null, and then
                // the description Text is skipped, leaving only the name beside the icon.
                val appDesc = AnGuoParams.getNetWorkParams()?.app_desc ?: ""
                if (appDesc.isNotEmpty()) {
                    Text(
                        text = appDesc,
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

            }


        }
        SizeBox(20)
        Row(
            modifier = Modifier.clickable {
                AGWebPageUtils.enterLoginPage(activity)
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(id = R.string.phone_login_title),
                color = COLOR_3D659F,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.size(2.5.dp))

            Icon(
                imageVector = Icons.Default.ChevronRight, contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = COLOR_3D659F
            )

        }
        Spacer(modifier = Modifier.weight(1f))

        // The WeChat button is left out entirely when `isSupportWechatLogin` returns false.
        if (AGLoginUtils.isSupportWechatLogin()) {
            AGLoginButton(
                text = stringResource(id = R.string.wechat_login),
                iconRes = R.mipmap.wechat_white,
                color = WECHAT_BG_COLOR,
                onClick = {
                    if (isAgree.value) {
                        // If agreement was already given, login starts with no dialog.
                        AGLoginUtils.loginWechat(activity)

                    } else {
                        // The dialog receives the agreement state so it can change it; WeChat
                        // login runs only through the callback.
                        AGBottomDialogUtils.showAgreeAndLogin(isAgree) {
                            AGLoginUtils.loginWechat(activity)
                        }
                    }
                }
            )
        }


        // The QQ button is shown only when the network params exist and `qq_hulian_app_id` is
        // non-empty; otherwise nothing is emitted in its place.
        AnGuoParams.getNetWorkParams()?.also {
            it.qq_hulian_app_id?.takeIf { id ->
                id.isNotEmpty()
            }?.let {
                AGLoginButton(
                    text = stringResource(id = R.string.qq_login),
                    iconRes = R.mipmap.qq_white,
                    color = MaterialTheme.colorScheme.onBackground,
                    onClick = {
                        val loginQQFunc = {
                            loginQQ(
                                activity = activity,
                                agThirtyViewModel = agThirtyViewModel,
                                onLoginSuccess = onLoginSuccess
                            )
                        }
                        if (isAgree.value) {
                            // Wrapping the call in `loginQQFunc` lets the direct branch and the
                            // dialog branch run the same login.
                            loginQQFunc()
                        } else {
                            AGBottomDialogUtils.showAgreeAndLogin(isAgree) {
                                loginQQFunc()
                            }
                        }

                    }
                )
            }
        }

        // Always shown and not gated by `isAgree`; success is reported only through `loginPhone`'s
        // callback.
        AGLoginButton(
            text = stringResource(id = R.string.phone_login),
            iconRes = R.mipmap.phone_white,
            color = MaterialTheme.colorScheme.onBackground,
            onClick = {
                AGLoginUtils.loginPhone(activity) {
                    onLoginSuccess.invoke()
                }
            }
        )

        Spacer(modifier = Modifier.weight(1f))

        PrivacyPolicyCheckbox(isAgree)

        Spacer(modifier = Modifier.weight(0.3f))


    }
}

/**
 * QQ登录逻辑
 */
private fun loginQQ(
    activity: AGBaseActivity, agThirtyViewModel: AGThirtyViewModel,
    onLoginSuccess: () -> Unit
) {
    // The QQ SDK reports the login outcome through one of these four callbacks.
    val qqLoginIUiListener: IUiListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            // A null or non-JSONObject response makes this cast throw, and a missing "ret" key
            // makes `getInt` throw.
            val jsonObject = response as JSONObject
            val ret = jsonObject.getInt("ret")
            // A non-zero `ret` is only logged. No toast is shown and `onLoginSuccess` is not
            // called.
            if (ret != 0) {
                LL.e(TAG, "login qq failed")
                return
            }

            // `getString` throws if "openid" or "access_token" is absent from the response.
            val openid = jsonObject.getString("openid")
            val accessToken = jsonObject.getString("access_token")

            // The app id sent to the server comes from `AGLoginUtils`, not from the
            // `qq_hulian_app_id` value checked when the button was built.
            val qqId = AGLoginUtils.getQQAppId()

            // Passes the login type "qq", an empty string, the openid, the token and the app id.
            // `onLoginSuccess` fires only if the view model calls back.
            agThirtyViewModel.loginOrGetInfo(
                activity,
                "qq", "", openid, accessToken, qqId
            ) {
                onLoginSuccess.invoke()
            }

        }

        // `errorDetail` is null when `error` is null, and that value is still passed to the toast.
        override fun onError(error: UiError?) {
            LL.e(TAG, "onError " + error?.errorDetail)
            Toaster.show(error?.errorDetail)
        }

        override fun onCancel() {
            // A cancel is logged at error level and shown to the user as the cancel-QQ string.
            LL.e(TAG, "onCancel")
            Toaster.show(R.string.login_cancel_qq)
        }

        override fun onWarning(code: Int) {
            // Warnings are only logged, and the login flow gets no other signal from them.
            LL.w(TAG, "onWarning" + code)
        }
    }

    // Starts the QQ authorization. The result arrives later on `qqLoginIUiListener`, not as a
    // return value.
    QQLoginUtils.loginQQ(activity, qqLoginIUiListener)
}
