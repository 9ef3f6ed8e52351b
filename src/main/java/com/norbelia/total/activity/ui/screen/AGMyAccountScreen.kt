/*
 * Builds the account tab as a Compose screen: one lazy column holding a login header, a settings
 * list, optional filing numbers and a bottom spacer. AGMyAccountScreen observes the view model's
 * user LiveData, and that value decides which rows appear and is handed to the header content.
 * Each row is an AGAboutBean with a string, an icon and a click lambda that forwards to one of the
 * private click functions at the end, which delegate to page utilities or action objects. Several
 * paths cast the composition Context to Activity or FragmentActivity, so the screen must be hosted
 * in such an activity or those clicks throw.
 */
package com.norbelia.total.activity.ui.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.activity.ui.item.ComposeAvatar
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.ui.SizeBox
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGUserViewModel

private const val TAG = "AGMyAccountScreen"

/**
 * Entry composable for the tab; data supplies the server flags (help switch, filing numbers,
 * update data) and the launcher pair is passed unchanged down to the login header.
 */
@Composable
fun AGMyAccountScreen(
  data: AdminParams,
  mAGUserViewModel: AGUserViewModel,
  launcherAndLoginSuccess: Pair<ActivityResultLauncher<Intent>, (info: AGV2UserInfo) -> Unit>
) {
  // This Context is captured by every row's click lambda, so the casts in the click functions
  // depend on it being the hosting activity.
  val context = LocalContext.current
  // Reading userItem.value while the rows are built makes a login or logout change re-run this
  // content and rebuild the list with the matching rows.
  val userItem = mAGUserViewModel.userLiveData.observeAsState()
  LazyColumn(
    modifier = Modifier
      .fillMaxSize()
      .background(MaterialTheme.colorScheme.background)
  ) {

    item {
      accountHeader(
        userItem,
        launcherAndLoginSuccess
      )
    }

    // The list is rebuilt from scratch each time this content runs, and the order of the add calls
    // is the display order, so inserting a row means placing its add call where it should appear.
    val list = java.util.ArrayList<AGAboutBean>()
    // The VIP row also appears for a user who is already VIP when pay can't be used, so an
    // existing VIP can still reach the VIP page.
    if (AGPayUtils.canUsePay() || AGVipUtils.isVip()) {
      list.add(
        AGAboutBean(R.string.open_vip, R.mipmap.vip, { openVipClick(context) }),
      )
    }
    if (AnGuoParams.canUseIntegral()) {
      list.add(
        AGAboutBean(
          R.string.exchange_gifts,
          R.mipmap.gift,
          { exchangeGiftsClick(context) }
        ),
      )
    }
    list.add(
      AGAboutBean(
        R.string.feed_back,
        R.mipmap.feedback,
        { feedBackClick(context) }
      ),
    )
    list.add(
      AGAboutBean(
        R.string.language_settings,
        R.mipmap.language,
        { languageSettingsClick(context) }
      ),
    )
    list.add(
      AGAboutBean(
        R.string.theme_settings,
        R.mipmap.theme,
        { themeSettingsClick(context) }
      )
    )
    list.add(
      AGAboutBean(
        R.string.more_feature,
        R.mipmap.more,
        { moreFeatureClick(context) }
      ),
    )
    // On Huawei or Honor the praise row exists only when ads can be used and goes to
    // praiseUsAdsClick; on any other channel it is always added and opens the market through
    // praiseUsClick.
    if (UmUtils.isHuaWei() || UmUtils.isHonor()) {
      if (AnGuoAds.canUse()) {
        list.add(
          AGAboutBean(
            R.string.praise_us,
            R.mipmap.good,
            { praiseUsAdsClick(context) }
          ),
        )
      }
    } else {
      list.add(
        AGAboutBean(
          R.string.praise_us,
          R.mipmap.good,
          { praiseUsClick(context) }
        ),
      )
    }
    // Only the exact value 1 shows the help row; 0 or any other number hides it.
    if (data.openHelp == 1) {
      list.add(
        AGAboutBean(
          R.string.help,
          R.mipmap.help,
          { helpClick(context) }
        ),
      )
    }
    // Privacy policy and user agreement are each hidden on the Google channel; the two separate
    // checks keep their rows in this order.
    if (!UmUtils.isGoogle()) {
      list.add(
        AGAboutBean(
          R.string.privacy_policy,
          R.mipmap.poilcy,
          { privacyPolicyClick(context) }
        ),
      )
    }
    if (!UmUtils.isGoogle()) {
      list.add(
        AGAboutBean(
          R.string.user_agreement,
          R.mipmap.user_agreement,
          { userAgreementClick(context) }
        ),
      )
    }

    list.add(
      AGAboutBean(
        R.string.ad_settings,
        R.mipmap.ad_box_6,
        { adSettingsClick(context) }
      ),
    )
    // Account and safety needs both a non-null observed user and AGV2UserUtils.isLogin(), while
    // sign out below needs only the non-null value, so a user still held in the LiveData with
    // isLogin false gets sign out but not this row.
    if (userItem.value != null && AGV2UserUtils.isLogin()) {
      list.add(
        AGAboutBean(
          R.string.account_and_safe,
          R.mipmap.account_and_safe,
          { accountAndSafeClick(context) }
        ),
      )
    }
    list.add(
      AGAboutBean(
        R.string.check_update,
        R.mipmap.update,
        { checkUpdateClick(context, data) }
      ),
    )
    if (userItem.value != null) {
      // 0.7f is a fourth AGAboutBean argument that no other row passes, so sign out is the only
      // row built with a non-default value there.
      list.add(
        AGAboutBean(
          R.string.sign_out,
          R.mipmap.logout,
          { signOutClick(context, mAGUserViewModel) },
          0.7f
        ),
      )
    }


    // A divider follows every row except the last; with 8 rows, indices 0 to 6 get one and index 7
    // does not, giving 7 dividers.
    items(list.size) { itemIndex ->
      listItem(list, itemIndex)
      if (itemIndex != list.size - 1) {
        // Divider colour follows the theme background: luminance 0.1 (dark) gives white lines, 0.9
        // (light) gives black.
        Divider(
          color = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) Color.White else Color.Black,
          modifier = Modifier.height(1.dp)
        )
      }
    }

    // 处理备案号
    val show = TextUtils.isEmpty(data.registration_number).not() ||
        TextUtils.isEmpty(data.registration_number_alias).not()

    // registrationInfo composes nothing when show is false, so this item stays empty rather than
    // being skipped.
    item {
      registrationInfo(context, show, data)
    }

    // The bottom gap is 100 when AnGuoAds.canUse() is true at composition time and 30 otherwise.
    item {
      if (AnGuoAds.canUse()) {
        SizeBox(100)
      } else {
        SizeBox(30)
      }
    }
  }

}


/**
 * Logged-in header: avatar on the left, then a column with nickname and VIP badge, formatted
 * phone, and a link row to personal information.
 */
@Composable
fun LoginPage(loginInfo: AGV2UserInfo) {
  val context = LocalContext.current
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(20.dp, 16.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    ComposeAvatar(loginInfo)
    SizeBox(size = 16)
    // In the personal information row below, a weight-1 spacer pushes the label and chevron to the
    // right end, and the whole dimmed full-width row is the tap target.
    Column(
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start,
      content = {
        Row(
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically,
          content = {
            var name = loginInfo.nickname
            name = if (TextUtils.isEmpty(name)) {
              // TextUtils.isEmpty treats both null and "" as empty, so a missing nickname falls
              // back to the default name resource; the Text below prefixes a space either way.
              stringResource(id = R.string.nick_name_default)
            } else name

            Text(
              text = " ${name}",
              color = Color(loginInfo.getNickNameColor()),
              modifier = Modifier,
              fontSize = 24.sp,
              fontWeight = FontWeight.Bold,
            )

            val modifier = Modifier
              .size(40.dp)
              .clickable {
                // Each of the three badges opens the VIP page; clickable comes before padding, so
                // the whole 40dp square responds while the image is inset by 5dp.
                AGPageUtils.openVip(context = context)
              }
              .padding(5.dp)

            if (loginInfo.isPermanentVIP()) {
              // Permanent VIP is tested before plain VIP, so a permanent member gets the vip icon
              // even if isVip() is also true; a non-VIP gets the black icon described as open VIP.
              Image(
                painter = painterResource(id = R.mipmap.vip),
                contentDescription = stringResource(id = R.string.permanent_vip),
                modifier = modifier
              )
            } else if (loginInfo.isVip()) {
              Image(
                painter = painterResource(id = R.mipmap.vip_yellow),
                contentDescription = stringResource(id = R.string.vip),
                modifier = modifier
              )
            } else {
              Image(
                painter = painterResource(id = R.mipmap.vip_black),
                contentDescription = stringResource(id = R.string.open_vip),
                modifier = modifier
              )
            }


          }
        )

        SizeBox(size = 10)

        Text(
          text = loginInfo.getFormatPhone(),
          modifier = Modifier,
          fontSize = 18.sp,
          fontWeight = FontWeight.Normal,
        )

        SizeBox(size = 10)
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .clickable { AGSettingPageUtils.openPersonInformation(context = context) }
            .alpha(0.5f),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically,
          content = {
            Spacer(modifier = Modifier.weight(1f))
            Text(
              text = stringResource(id = R.string.persion_infomation),
              modifier = Modifier,
              fontSize = 14.sp,
              fontWeight = FontWeight.Light,
            )
            Image(
              imageVector = Icons.Default.ChevronRight,
              contentDescription = stringResource(id = R.string.persion_infomation),
              modifier = Modifier
                .size(30.dp)
                .padding(3.dp)
            )
          }
        )


      }
    )

  }
}

/**
 * Logged-out header: app icon, a prompt and a button that starts login.
 */
@Composable
fun PleaseLoginPage(
  launcherAndLoginSuccess: Pair<ActivityResultLauncher<Intent>,
      (info: AGV2UserInfo) -> Unit>
) {

  val context = LocalContext.current
  // The app name serves as the launcher icon's content description.
  val appName = AppUtils.getAppName(context)

  // The login button casts Context to FragmentActivity, so this header throws on tap if hosted in
  // anything else; the launcher and success callback pair goes to AGLoginUtils.v2StartLogin
  // untouched.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(20.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Center,
    content = {
      Image(
        painter = painterResource(id = R.mipmap.ic_launcher),
        contentDescription = appName,
        modifier = Modifier
          .size(100.dp)
      )

      Spacer(modifier = Modifier.height(16.dp))
      Text(
        text = stringResource(id = R.string.please_login),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
      )
      Spacer(modifier = Modifier.height(16.dp))
      Button(
        onClick = {
          AGLoginUtils.v2StartLogin(
            (context as FragmentActivity),
            launcherAndLoginSuccess
          )
        },
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 40.dp),
        content = {
          Text(
            text = stringResource(id = R.string.immediate_login),
            modifier = Modifier,
          )
        }
      )
    }
  )

}

/**
 * The login header: the Content of AGMyAccountLoginContent, in this list item.
 */
@Composable
private fun LazyItemScope.accountHeader(
  userItem: State<AGV2UserInfo?>,
  launcherAndLoginSuccess: Pair<ActivityResultLauncher<Intent>, (info: AGV2UserInfo) -> Unit>
) = with(AGMyAccountLoginContent(userItem, launcherAndLoginSuccess)) { Content() }

/**
 * Row itemIndex of the settings list: the Item of AGMyAccountItemsContent.
 */
@Composable
private fun LazyItemScope.listItem(list: ArrayList<AGAboutBean>, itemIndex: Int) =
  with(AGMyAccountItemsContent(list)) { Item(itemIndex) }

/**
 * The filing numbers, centred under the list when show is true; a tap opens the ICP filing page.
 */
@Composable
private fun registrationInfo(context: Context, show: Boolean, data: AdminParams) {
  // With show false nothing is composed, so no empty clickable area is left under the list.
  if (!show) {
    return
  }
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .clickable { OpenIcpAction(context).invoke() }
      .padding(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Empty values are filtered out, so only set numbers get a line; with just the alias set, a
    // single centred line appears.
    listOf(data.registration_number, data.registration_number_alias)
      .filterNot { TextUtils.isEmpty(it) }
      .forEach {
        Text(text = it, fontSize = 12.sp, textAlign = TextAlign.Center, modifier = Modifier.alpha(0.6f))
      }
  }
}

/**
 * Each handler is a one-line forwarder; feedback, language, more features and the ad-based praise
 * cast Context to Activity and throw ClassCastException otherwise, while the rest pass Context as
 * is.
 */
private fun openVipClick(context: Context) = AGPageUtils.openVip(context)

private fun exchangeGiftsClick(context: Context) = AGPageUtils.openExchangeGift(context)

private fun feedBackClick(context: Context) = AGSettingPageUtils.feedBack(context as Activity)

private fun languageSettingsClick(context: Context) = AGSettingPageUtils.openLanguage(context as Activity)

private fun themeSettingsClick(context: Context) = AGPageUtils.openTheme(context)

private fun moreFeatureClick(context: Context) = AGSettingPageUtils.enterMoreFunction(context as Activity)

/**
 * Where store reviews are not asked for (Huawei, Honor), praise is a rewarded ad the user chooses
 * to watch.
 */
private fun praiseUsAdsClick(context: Context) = AnGuoAds.rewardAd(context as Activity, false)

/**
 * Used on every channel except Huawei and Honor, where the praise row uses the rewarded ad
 * instead.
 */
private fun praiseUsClick(context: Context) = AGSettingPageUtils.goMarket(context)

/**
 * The action objects are created per click and invoked at once, so none of them holds state
 * between taps.
 */
private fun helpClick(context: Context) = OpenHelpAction(context).invoke()

private fun privacyPolicyClick(context: Context) = OpenPrivacyPolicyAction(context).invoke()

private fun userAgreementClick(context: Context) = OpenUserAgreementAction(context).invoke()

private fun adSettingsClick(context: Context) = OpenAdSettingAction(context).invoke()

private fun accountAndSafeClick(context: Context) = OpenAccountAndSafeAction(context).invoke()

/**
 * Update checking gets the same AdminParams the screen was composed with, not a fresh copy fetched
 * on click.
 */
private fun checkUpdateClick(context: Context, data: AdminParams) = CheckUpdateAction(context, data).invoke()

/**
 * LogoutAction receives the view model whose userLiveData drives the header and the account and
 * sign-out rows.
 */
private fun signOutClick(context: Context, viewModel: AGUserViewModel) = LogoutAction(context, viewModel).invoke()
