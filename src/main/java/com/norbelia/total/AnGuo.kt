/*
 * Sets up the app's shared libraries and services at process start and gives activities ready-made
 * hooks for startup, the options menu, back press and launching the main screen. init runs
 * storage, toast, analytics pre-init, launch counting, language and dialog setup every time, but
 * runs initSdk only once the privacy policy counts as accepted; initSdk is public so it can run
 * later, after consent is given. onCreate passes onCreateDefault as a callback, and that default
 * flow runs network init, update checks and startup ads. onCreateOptionsMenu, onPrepareOptionMenu
 * and onOptionsItemSelected work on the same menu item ids. startMain stores the main activity's
 * class name in MMKV so getMainActivity can load it back later through reflection.
 */
package com.norbelia.total

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.norbelia.total.activity.base.AGNewSplashActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.ads.log.RangesAppLog
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.channel.UmUtilsServiceImpl
import com.norbelia.total.channel.XUpdateServiceImpl
import com.norbelia.total.config.AGConstant
import com.norbelia.total.dialog.AGPopupUtils
import com.norbelia.total.hander.CrashHandler
import com.norbelia.total.hander.ReleaseTree
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AGLangUtils
import com.norbelia.total.utils.AGLauncherUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGUpdateUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.IntegralUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.QQLoginUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.WebInitUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.worker.WeatherWorker
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogxmaterialyou.style.MaterialYouStyle
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import java.util.Calendar
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Holds no state of its own apart from TAG; the debug flag and context live in AGBase, and
 * persisted switches live in MMKV.
 */
object AnGuo {
    private val TAG = "Anguo"

    fun init(context: Application, debug: Boolean? = null) {
        // A null debug argument counts as false. AGBase.mDebug must be set here because setDialogX
        // and initSdk read it later for DialogX, Umeng, Timber and XXPermissions.
        AGBase.mDebug = debug ?: false
        AGBase.mContext = context
        //init kv
        MMKV.initialize(context)
        // 初始化 Toast
        Toaster.init(context)
        //第一时间初始化友盟统计
        UmUtilsServiceImpl.preInit(context)
        //更新启动次数
        AGLauncherUtils.addLauncherCount()
        AGLangUtils.init(context)
        DialogX.init(context)
        setDialogX(context)
        LL.e("sdk init 2")
        // isAgreePrivacyPolicy reads MMKV, which is why MMKV.initialize runs above. Without
        // consent the SDKs in initSdk stay uninitialised until initSdk is called directly.
        if (isAgreePrivacyPolicy()) {
            LL.e("sdk init 3")
            initSdk(context)
        }
    }

    /**
     * MessageDialog's enter and exit overrides are static, so every MessageDialog shown after this
     * slides from the bottom, taking 300 ms each way.
     */
    private fun setDialogX(context: Application) {
        DialogX.init(context)
        DialogX.DEBUGMODE = AGBase.mDebug // 调试模式
        DialogX.globalStyle = MaterialYouStyle.style()
        MessageDialog.overrideEnterAnimRes = R.anim.anim_dialogx_bottom_enter
        MessageDialog.overrideExitAnimRes = R.anim.anim_dialogx_bottom_exit
        MessageDialog.overrideEnterDuration = 300
        MessageDialog.overrideExitDuration = 300
    }

    /**
     * AGBase.init runs first so the helpers called below can rely on it.
     */
    fun initSdk(context: Application) {
        AGBase.init(context)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { content, layout ->
            //全局设置（优先级最低）
            layout.setPrimaryColorsId(R.color.color_main, android.R.color.white) //全局设置主题颜色
            MaterialHeader(content)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { content, _ ->
            //指定为经典Footer
            ClassicsFooter(content).setDrawableSize(20f)
        }
        //更新初始化
        LL.e(TAG, "initUpdate:1 ")
        initUpdate(context)
        LL.e(TAG, "initUpdate:2 ")
        // The post defers AnGuoAds.init to a later pass of the main looper. As a result, OAID,
        // WebView, Umeng, Timber, the crash handler and the weather work are all set up before ads
        // start, even if initSdk itself runs on the main thread.
        Handler(Looper.getMainLooper()).post {
            AnGuoAds.init(context)
        }
        RangesAppLog.load(context)
        //OAID
        DeviceIdentifier.register(context)
        //Webview 目录初始化
        if (Build.VERSION.SDK_INT >= 28) {
            // Below API 28 the WebView directory setup is skipped entirely.
            WebInitUtils.webviewSetPath(context)
        }
        //初始化友盟
        UmUtils.init(context, AGBase.mDebug)
        // 初始化 Log 打印
        if (AGBase.mDebug) {
            // Timber keeps every planted tree. A second initSdk call in the same process would add
            // another tree, and each line would then be logged twice.
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(ReleaseTree())
        }

        // The XXPermissions manifest check mode follows the same debug flag as the logging.
        XXPermissions.setCheckMode(AGBase.mDebug)
        // 设置权限申请拦截器
        XXPermissions.setInterceptor(XXPermissionInterceptor())

        // 设置全局的异常捕获监听
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(context))

        // This runs on every initSdk call. The stored toggle read inside decides whether the
        // weather work is scheduled or cancelled.
        setupPeriodicWeatherWork(context)
        QQLoginUtils.initQQ(context)
    }

    /**
     * 计算首次执行的延迟时间（单位：分钟）
     */
    fun calculateInitialDelay(): Long {
        // Returns the whole minutes until the next 01:00:00 local time. For example, at 23:45:30
        // the target is tomorrow's 01:00:00, which is 4,470,000 ms away; that is 74.5 minutes,
        // truncated to 74.
        val now = Calendar.getInstance()
        val nowInMillis = now.timeInMillis
        // Cloning keeps the exact same instant, including the milliseconds, which are never reset.
        // That field cancels out in the subtraction, so the difference is a whole number of
        // seconds.
        val startTimeCalendar = now.clone() as Calendar
        startTimeCalendar.set(Calendar.HOUR_OF_DAY, 1)
        startTimeCalendar.set(Calendar.MINUTE, 0)
        startTimeCalendar.set(Calendar.SECOND, 0)

        // The comparison is strict. At exactly 01:00:00 the target stays today, and the delay is
        // 0.
        if (startTimeCalendar.timeInMillis < nowInMillis) {
            // 如果当前时间已经过了上午1点，就设置到第二天的上午1点
            startTimeCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // 计算第一次执行的时间和现在的时间差（单位：毫秒）
        val initialDelay = startTimeCalendar.timeInMillis - nowInMillis
        // Integer division drops any partial minute, so the first run can come up to 59 s before
        // 01:00.
        val initialDelayInMinute = initialDelay / (1000 * 60)
        return initialDelayInMinute
    }

    /**
     * 初始化周期性的天气工作
     *
     * @param context 上下文对象
     */
    fun setupPeriodicWeatherWork(context: Context) {

        // When the key has never been written the default is true, so fresh installs get the
        // weather job scheduled.
        val weatherOpenNotification =
            MMKV.defaultMMKV().decodeBool("WEATHER_OPEN_NOTIFICATION", true)
        if (weatherOpenNotification) {


            val now = Calendar.getInstance()
            val startTimeCalendar = Calendar.getInstance()
            startTimeCalendar.set(Calendar.HOUR_OF_DAY, 0) // 每天
            startTimeCalendar.set(Calendar.MINUTE, 30) // 0半
            startTimeCalendar.set(Calendar.SECOND, 0)
            // after() is strict, so both calendars are compared at millisecond precision. Each
            // comes from its own getInstance call and keeps its current millisecond field.
            if (now.after(startTimeCalendar)) {
                startTimeCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            // now is the current time, and startTimeCalendar
            // holds today's 00:30:00. If that moment has already passed, the target moves to
            // tomorrow. For example, at 22:10 the delay is 2 h 20 min, which is 8,400,000 ms, and
            // at 00:10 it is 1,200,000 ms. The daily request below is enqueued under a unique name
            // with UPDATE, so calling this on every start leaves one periodic job instead of
            // stacking copies.
            val initialDelay = startTimeCalendar.timeInMillis - now.timeInMillis

            // 创建一个每24小时执行一次的周期性工作请求
            val dailyWorkRequest = PeriodicWorkRequest.Builder(
                WeatherWorker::class.java,
                AGConstant.Weather.REPEAT_INTERVAL,
                TimeUnit.HOURS
            )
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .addTag("weather_worker_tag")
                .build()

            // 使用 WorkManager 将周期性请求入队执行
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "weather_notification_work",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    dailyWorkRequest
                )

            // Besides the daily job, WeatherWorker also runs once right away. This request is not
            // unique and carries no tag, so each call adds another run, and the cancel branch
            // below does not reach it.
            val oneTimeWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(WeatherWorker::class.java)
                    .build()
            WorkManager.getInstance(context).enqueue(oneTimeWorkRequest)
        } else {
            // This cancels every request tagged weather_worker_tag, which includes the daily
            // request built above.
            WorkManager.getInstance(context)
                .cancelAllWorkByTag("weather_worker_tag");
            // The !! turns a missing NotificationManager into a NullPointerException.
            val notificationManager = ContextCompat.getSystemService(
                context,
                NotificationManager::class.java
            )!!;
            // This clears the weather notification (WEATHER_NOTIFICATION_ID).
            notificationManager.cancel(AGConstant.Weather.WEATHER_NOTIFICATION_ID)
        }
    }


    /**
     * 初始化更新
     */
    private fun initUpdate(context: Application) {
        // 更新初始化
        XUpdateServiceImpl.init(context)
    }


    /**
     * @param activity activity AppCompatActivity
     * @param launcher 调起华为应用中心下载或则 vip 激活则添加
     */
    fun onCreate(
        activity: AppCompatActivity,
        launcher: Pair<ActivityResultLauncher<Intent>, (AGV2UserInfo) -> Unit>? = null
    ) {
        // Whether and when the default startup flow runs depends on AGLauncherUtils.showRating,
        // which receives onCreateDefault as its callback.
        AGLauncherUtils.showRating(activity) { onCreateDefault(activity, launcher) }
    }

    /**
     *  @param activity activity FragmentActivity
     *  @param launcher 调起华为应用中心下载或则 vip 激活则添加
     */
    internal fun onCreateDefault(
        activity: FragmentActivity,
        launcher: Pair<ActivityResultLauncher<Intent>,
                (AGV2UserInfo) -> Unit>? = null
    ) {
        // On this path, update and network init run only through huaweiUserGiveVip's doSomeThing
        // callback, in the reverse order from the normal path. The trailing lambda finishes the
        // activity. The return skips the startup_strategy ads.
        if (PlatformAdsUtils.isAdSpecial()) {
            AnGuoAds.huaweiUserGiveVip(
                activity = activity,
                launcher = launcher,
                doSomeThing = {
                    AGUpdateUtils.update(activity)
                    JustOneNet.initAll(activity)
                }) {
                activity.finish()
            }
            return
        }

        JustOneNet.initAll(activity)
        AGUpdateUtils.update(activity)

        // The value is routed as-is: 2 or 4 goes to insertAd, and 3 or 5 goes to rewardAd. Any
        // other value, a null startup_strategy, or missing network params shows no ad.
        AnGuoParams.getNetWorkParams()?.startup_strategy?.let {
            when (it) {
                2, 4 -> {
                    AnGuoAds.insertAd(activity)
                }

                3, 5 -> {
                    AnGuoAds.rewardAd(activity)
                }
            }
        }
    }

    /**
     *  @return isAgreePrivacyPolicy 是否同意隐私政策
     */
    fun isAgreePrivacyPolicy(): Boolean {
        // When isGoogle returns true the stored consent is never consulted, so init always goes on
        // to initSdk.
        val google = UmUtils.isGoogle()
        if (google) {
            return true
        }
        return MMKV.defaultMMKV().decodeBool("agree_privacy", false)
    }

    /**
     *  @param menu menu Menu
     */
    fun onPrepareOptionMenu(menu: Menu) {
        // This only toggles visibility of the vip and integral items, and only if
        // onCreateOptionsMenu added them; other items are left unchanged. Unlike the creation
        // step, vip visibility here ignores permanent-VIP status.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i) // 获取菜单项
            // 根据菜单项的ID进行隐藏或显示的操作
            when (item.itemId) {
                R.id.ag_menu_main_vip -> {
                    item.isVisible = AGPayUtils.canUsePay()
                }

                R.id.ag_menu_main_integral -> {
                    item.isVisible = IntegralUtils.canUseIntegral()
                }
            }
        }
    }

    /**
     *  @param item item MenuItem
     *  @param activity activity Activity
     */
    fun onOptionsItemSelected(item: MenuItem, activity: Activity) {
        // ag_menu_main_search has no branch here. The search item works through its SearchView and
        // the listeners passed to onCreateOptionsMenu.
        val itemId = item.itemId
        if (itemId == R.id.ag_menu_main_function) {// 更多功能
            AGSettingPageUtils.enterMoreFunction(activity)
        } else if (itemId == R.id.ag_menu_main_vip) {// 会员中心
            AGSettingPageUtils.openVip(activity)
        } else if (itemId == R.id.ag_menu_main_about) {// 关于
            AGSettingPageUtils.openAbout(activity)
        } else if (itemId == R.id.ag_menu_main_integral) {// 积分
            AGSettingPageUtils.openIntegral(activity)
        }
    }

    /**
     *  @param activity activity FragmentActivity
     *  @param onShareClick onShareClick OnClickListener?
     */
    fun onBackPressed(
        activity: FragmentActivity,
        onShareClick: View.OnClickListener? = null
    ) {
        // Back handling is delegated entirely to the exit popup. The activity is not finished
        // here.
        AGPopupUtils.exitPop(activity, onShareClick)
    }


    /**
     * @param context context Context
     * @param menu menu Menu
     * @param showMoreFunction showMoreFunction Boolean 显示更多功能
     * @param showAbout showAbout Boolean 显示关于
     * @param showSearView showSearView Boolean 显示搜索框
     * @param searViewHint searViewHint String? 搜索框提示
     * @param searViewListener searViewListener SearchView.OnQueryTextListener?
     * @param searViewCloseListener  searViewCloseListener SearchView.OnCloseListener?
     */
    fun onCreateOptionsMenu(
        context: Context,
        menu: Menu,
        showMoreFunction: Boolean = true,
        showAbout: Boolean = true,
        showSearView: Boolean = false,
        showVip: Boolean = true,
        showIntegral: Boolean = true,

        searViewHint: String? = null,
        searViewListener: SearchView.OnQueryTextListener? = null,
        searViewCloseListener: SearchView.OnCloseListener? = null,
    ) {
        // 添加搜索框
        if (showSearView) {
            // Menu order values decide the sequence: vip 10, integral 11, more features 20, about
            // 30, search 40. The search item therefore sorts last.
            val searchMenuItem = menu.add(
                0,
                R.id.ag_menu_main_search,
                40,
                R.string.search
            )
            // 显示为折叠动作项
            searchMenuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
            )
            val searchView = SearchView(context, null, R.style.MySearchViewStyle)
            searchView.queryHint = searViewHint
            searchView.setOnQueryTextListener(searViewListener)
            searchView.setOnCloseListener(searViewCloseListener)
            // This looks up AppCompat's internal magnifier view and replaces its icon with the
            // launcher icon.
            val searchIcon =
                searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
            searchIcon.setImageResource(R.mipmap.ic_launcher)
            searchMenuItem.actionView = searchView
        }

        // 开通会员
        if (showVip && AGPayUtils.canUsePay() && !AGVipUtils.isPermanentVip()) {
            val vipMenuItem =
                menu.add(0, R.id.ag_menu_main_vip, 10, R.string.open_vip)
            vipMenuItem.setIcon(R.mipmap.vip)
            vipMenuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS
            )
        }

        // 积分兑换
        if (showIntegral && IntegralUtils.canUseIntegral()) {
            val integralMenuItem = menu.add(
                0, R.id.ag_menu_main_integral, 11,
                R.string.exchange_gifts_recommend
            )
            integralMenuItem.setIcon(R.mipmap.gift)
            integralMenuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS
            )
        }

        if (showAbout) {
            // 我的
            val about = menu.add(
                0,
                R.id.ag_menu_main_about,
                30,
                R.string.my_account
            )
            about.setIcon(R.mipmap.my_account_white)
            about.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM
            )
        }

        if (showMoreFunction) {
            // The list has a single entry, so icons.random() always picks R.mipmap.android_app.
            val icons = listOf(
                R.mipmap.android_app
            )
            // 更多功能
            val moreFunctionMenuItem = menu.add(
                0,
                R.id.ag_menu_main_function, // 确保此ID唯一
                20,
                R.string.more_feature
            )
            // 设置图标
            moreFunctionMenuItem.setIcon(icons.random())
            // SHOW_AS_ACTION_NEVER keeps this item in the overflow menu instead of the action bar.
            moreFunctionMenuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_NEVER
            )
        }
    }

    /**
     * Class.forName throws ClassNotFoundException when the stored name matches no class. startMain
     * must therefore have stored a name in MMKV before this is called.
     */
    fun getMainActivity(): Class<*> {
        val mainActivityName =
            MMKV.defaultMMKV().decodeString("main_activity_name", "") ?: ""
        return Class.forName(mainActivityName)
    }

    fun startMain(activity: Activity, mainActivity: Class<*>) {
        // The name is written to MMKV before launching, so getMainActivity can find it later,
        // including in a new process.
        MMKV.defaultMMKV().encode("main_activity_name", mainActivity.name)
        startSplash(activity, mainActivity)
    }

    fun startSplash(activity: Activity, mainActivity: Class<*>) {
        // The splash screen also receives the class name as an intent extra. Finishing the caller
        // removes it from the back stack.
        val intent = Intent(activity, AGNewSplashActivity::class.java)
        intent.putExtra("main_activity_name", mainActivity.name)
        activity.startActivity(intent)
        activity.finish()
    }
}
