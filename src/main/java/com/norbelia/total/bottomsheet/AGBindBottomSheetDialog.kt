/*
 * Signs a user in with a phone number and an SMS code and, when a third-party account is supplied,
 * binds that account to the phone login afterwards. onCreate loads country data and sets the sheet
 * style, and onCreateDialog makes the keyboard resize the windows. bottomContent holds the phone,
 * code, countdown and agreement state for the form. The send button requests an SMS and starts a
 * 60-tick countdown, and the login button calls login, then either hands off to onPhoneLogin or
 * runs bind, stores the token, fetches user info and reports success. Country data is loaded in
 * onCreate and released in onDestroy, and all three view models are scoped to the host activity.
 */
package com.norbelia.total.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.norbelia.total.R
import com.norbelia.total.bean.ThirdParty
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.compose.weight.NetworkImage
import com.norbelia.total.country.Country
import com.norbelia.total.ui.COLOR_333333
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.SizeBox
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.toast.Toaster
import org.json.JSONException
import unnamed.PrivacyPolicyCheckbox
import java.io.IOException

/**
 * Both constructor arguments have defaults. With thirdParty null the sheet is a plain phone login
 * that ends in onPhoneLogin. With thirdParty set it shows that account's avatar and nickname,
 * binds it after login, and calls onLoginSuccess with the bind result. The class is open so a
 * subclass can change title and onPhoneLogin.
 */
open class AGBindBottomSheetDialog(
    val thirdParty: ThirdParty? = null,
    val onLoginSuccess: (data: V2LoginData) -> Unit = {}
) : AGComposeBottomRightCloseSheetDialog() {

    // activityViewModels scopes these to the hosting activity, so the area code chosen here and
    // any other view model state are shared with that activity and its other fragments rather than
    // owned by this sheet.
    val agLoginViewModel: AGLoginViewModel by activityViewModels()
    val mThirdPartyViewModel: AGThirtyViewModel by activityViewModels()
    val mUserViewModel: AGUserViewModel by activityViewModels()

    /** The sheet's title; the phone login sheet (AGLoginBottomSheetDialog, no third party) names its own. */
    open val title = R.string.bind_phone

    /** With no third party to bind (AGLoginBottomSheetDialog), what follows the SMS login. */
    open fun onPhoneLogin() {}

    // An IOException or JSONException from Country.load is only printed, so the sheet still opens
    // even if the country data failed to load.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            Country.load(requireContext())
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // setStyle has to run here, before the dialog is built in onCreateDialog, or the
        // BottomSheetDialog style would not apply to this dialog.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialog
        )
    }

    // ADJUST_RESIZE is set on both the host activity window and the dialog window. When the
    // keyboard opens, the layout shrinks instead of being covered, which keeps the phone and code
    // fields visible.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        activity?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        dialog.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return dialog
    }

    // The getter builds a new lambda on every read, so all form state lives in remember blocks
    // inside the composition rather than in fields of the dialog.
    override val bottomContent: @Composable() ColumnScope.() -> Unit
        get() {
            return {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Pre-filled once from the last login phone. remember keeps the user's edits
                    // across recompositions instead of re-reading the saved value.
                    var phone by remember {
                        mutableStateOf(AGV2UserUtils.getLoginPhone())
                    }

                    // Zero means no countdown is running. The send button is enabled only at zero,
                    // and a positive value is shown as the remaining seconds.
                    var countDown by remember { mutableStateOf(0) }

                    var code by remember { mutableStateOf("") }

                    val context = LocalContext.current

                    val focusRequester = remember { FocusRequester() }

                    val keyboardController = LocalSoftwareKeyboardController.current


                    val codeFocusRequester = remember { FocusRequester() }
                    // The MutableState object itself is passed to PrivacyPolicyCheckbox so the
                    // checkbox can write the agreement flag that gates the login button.
                    val isAgree = remember {
                        mutableStateOf(false)
                    }

                    LazyColumn {
                        item {
                            Spacer(modifier = Modifier.height(30.dp))
                            Text(
                                text = stringResource(id = title),
                                color = COLOR_333333,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold,
                            )

                            // The third-party avatar and nickname row is composed only when there
                            // is an account to bind.
                            if (thirdParty != null) Row(
                                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                NetworkImage(
                                    thirdParty.headimgurl,
                                    stringResource(R.string.person_avatar),
                                    Modifier.size(40.dp),
                                )
                                SizeBox(10)
                                Text(
                                    text = thirdParty.nickname,
                                    color = COLOR_333333,
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                            Spacer(modifier = Modifier.height(30.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Area code selection is delegated to the view model with the host
                                // activity. The label below reads areaCode.value, so an area code
                                // of 86 shows as "+86".
                                OutlinedButton(
                                    onClick = {
                                        agLoginViewModel.checkoutAreaCode(requireActivity())
                                    },
                                    modifier = Modifier.padding(end = 10.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = AG_COLOR_MAIN,
                                        contentColor = Color.Gray,
                                    )
                                ) {
                                    Text(
                                        "+" + agLoginViewModel.areaCode.value,
                                        color = COLOR_WHITE,
                                        fontSize = 18.sp,
                                    )
                                }

                                // KeyboardType.Phone only picks the keyboard layout and does not
                                // stop non-digit characters being entered, so the send button
                                // checks the text again before requesting an SMS.
                                TextField(
                                    value = phone,
                                    onValueChange = { phone = it },
                                    modifier = Modifier
                                        .weight(1f)
                                        .focusRequester(focusRequester),
                                    label = { Text(stringResource(R.string.phone)) },
                                    placeholder = {
                                        Text(
                                            stringResource(R.string.input_phone_tip),
                                        )
                                    },
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                                    singleLine = true,
                                    colors = TextFieldDefaults.textFieldColors(
                                        disabledTextColor = Color.Gray,
                                        containerColor = Color.White,
                                        cursorColor = Color.Gray,
                                        focusedIndicatorColor = Color.Transparent,
                                        unfocusedIndicatorColor = Color.Transparent,
                                        disabledIndicatorColor = Color.Transparent,
                                    )
                                )

                            }
                            Spacer(modifier = Modifier.height(10.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The code field uses a number keyboard. Its content only affects
                                // the login button, which needs more than three characters.
                                TextField(
                                    value = code,
                                    onValueChange = { code = it },
                                    modifier = Modifier
                                        .weight(1f)
                                        .focusRequester(codeFocusRequester),
                                    label = { Text(stringResource(R.string.code)) },
                                    placeholder = {
                                        Text(
                                            stringResource(R.string.code_input_tip),
                                        )
                                    },
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Number,
                                    ),
                                    singleLine = true,
                                    colors = TextFieldDefaults.textFieldColors(
                                        containerColor = Color.Transparent,
                                    )
                                )

                                // Two checks run before any request is sent. The phone must parse
                                // as an integer, so an empty value or text with spaces or letters
                                // such as "138 0000" shows phone_error. One exact number is also
                                // refused with its own super_phone message.
                                Button(
                                    onClick = {
                                        if (phone.toBigIntegerOrNull() == null) {
                                            Toaster.show(getString(R.string.phone_error))
                                            return@Button
                                        }
                                        if (phone == "10000000000") {
                                            Toaster.show(getString(R.string.super_phone))
                                            return@Button
                                        }

                                        val deviceId =
                                            DeviceUtils.getUniqueDeviceId(context)
                                        agLoginViewModel.getSms(
                                            phone,
                                            context.packageName,
                                            deviceId,
                                            agLoginViewModel.areaCode.value
                                        ) {
                                            // Runs only when the SMS request reports success. It
                                            // moves focus to the code field, reopens the keyboard,
                                            // and starts a 60-tick countdown. Each onTick value is
                                            // written to countDown, which disables the button and
                                            // shows for example "42 s". onFinish resets it to 0 so
                                            // the button works again.
                                            codeFocusRequester.requestFocus()
                                            keyboardController?.show()
                                            Toaster.show(getString(R.string.send_sms_success))
                                            agLoginViewModel.countDownCoroutines(
                                                total = 60,
                                                onTick = {
                                                    countDown = it
                                                },
                                                onFinish = {
                                                    countDown = 0
                                                }
                                            )
                                        }

                                    },
                                    modifier = Modifier.padding(start = 10.dp),
                                    enabled = countDown == 0,
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = if (countDown == 0) COLOR_579647 else COLOR_579647.copy(
                                            alpha = 0.5f
                                        ),
                                        contentColor = Color.Gray,
                                    )
                                ) {
                                    // getString is used here instead of stringResource, so the
                                    // label follows the fragment's resources at composition time.
                                    Text(
                                        if (countDown > 0) "$countDown s" else getString(R.string.send),
                                        color = COLOR_WHITE,
                                        fontSize = 18.sp,
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.height(30.dp))
                            PrivacyPolicyCheckbox(isAgree)

                            Spacer(modifier = Modifier.height(30.dp))

                            // Recomputed on every recomposition. With the agreement checked, phone
                            // "1234567" (7 characters) and code "1234" enable the button, while a
                            // 6-character phone or a 3-character code keeps it disabled and drawn
                            // at half alpha.
                            val enabledStatus = isAgree.value && phone.length > 6 && code.length > 3
                            Button(
                                onClick = {

                                    val areaCode = agLoginViewModel.areaCode.value
                                    agLoginViewModel.login(
                                        phone = phone,
                                        code = code,
                                        areaCode = areaCode
                                    ) {
                                        // Without a third party the flow ends in onPhoneLogin.
                                        // This sheet then neither dismisses itself nor calls
                                        // onLoginSuccess; that is left to the override.
                                        if (thirdParty == null) return@login onPhoneLogin()
                                        // The bind request uses the third party's qiniuUrl as the
                                        // image, not the headimgurl shown in the header row.
                                        mThirdPartyViewModel.bind(
                                            loginType = thirdParty.loginType,
                                            imageUrl = thirdParty.qiniuUrl,
                                            nickName = thirdParty.nickname,
                                            openid = thirdParty.openid,
                                            unionid = thirdParty.unionid
                                        ) { bindData ->
                                            Toaster.show(getString(R.string.login_success))
                                            // The token from the bind result is stored before
                                            // getUserInfo is called. onLoginSuccess and dismiss
                                            // run only inside getUserInfo's callback, so the
                                            // caller is notified after the user info request has
                                            // completed.
                                            TokenManager.token = bindData.token
                                            mUserViewModel.getUserInfo {
                                                onLoginSuccess(bindData)
                                                dismiss()
                                            }
                                        }
                                    }

                                },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = enabledStatus,
                                shape = RoundedCornerShape(50),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = if (enabledStatus) AG_COLOR_MAIN else AG_COLOR_MAIN.copy(
                                        alpha = 0.5f
                                    )
                                ),
                                contentPadding = PaddingValues(
                                    horizontal = 12.dp,
                                    vertical = 16.dp
                                ),
                            ) {
                                Text(
                                    stringResource(R.string.login),
                                    fontSize = 18.sp,
                                    color = Color.White,
                                )
                            }
                            // Keyed on Unit, so it runs once when this content enters composition, not on
                            // every recomposition. It focuses the phone field, shows the keyboard and
                            // fully expands the sheet so the fields start visible. It sits in the
                            // item with the phone field, so that field's focusRequester is attached when it runs.
                            LaunchedEffect(Unit) {
                                focusRequester.requestFocus()
                                keyboardController?.show()
                                val behavior = (dialog as BottomSheetDialog).behavior
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }

                }
            }
        }

    // Pairs with Country.load in onCreate and releases that data before the fragment's own
    // teardown runs.
    override fun onDestroy() {
        Country.destroy()
        super.onDestroy()
    }
}
