/*
 * Shows a searchable, paged list of other apps with pull-to-refresh and load-more, and opens each
 * app or its store page on click. Refresh, load-more and search all go through loadData, which
 * asks the view model for page mPage filtered by name. Pages come back through viewModel.listData,
 * which is observed only after the installed-apps permission is fully granted; without it, nothing
 * is ever added to the list. The two fields mPage and name are shared by every load path, so a
 * refresh or search must reset mPage before it fetches.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.adapter.MarketAdapter
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.databinding.ActivityMarketOtherAppBinding
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.MarketUtils
import com.norbelia.total.utils.PackageUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.round.RoundTextView
import com.norbelia.total.viewmodel.AGAppMarketViewModel
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

/**
 * The annotation names AGBaseBindingActivity as the real base class, and the generated Hilt_
 * parent receives the binding inflater that provides mBinding.
 */
@AndroidEntryPoint(AGBaseBindingActivity::class)
class AGMarketActivity : Hilt_AGMarketActivity<ActivityMarketOtherAppBinding>(ActivityMarketOtherAppBinding::inflate) {
    internal val TAG = "MainActivity"
    val REQUEST_SD_PERMISSION = 1001

    lateinit var myadapter: MarketAdapter

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only when a non-empty page
     * arrives.
     */
    var mPage = 1

    /**
     * Current search keyword; an empty string means no filter.
     */
    var name = ""

    val viewModel: AGAppMarketViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        initView()

        initData()
    }

    private fun initView() {
        ToolbarUtils.setToolbar(this, mBinding.toolbar.agToolbar, true)
    }

    private fun initData() {

        myadapter = MarketAdapter(this)
        mBinding.rvOtherApp.layoutManager = LinearLayoutManager(this)
        mBinding.rvOtherApp.adapter = myadapter


        mBinding.tvNoContent.setOnClickListener {
            AGDialogPack.showYesDialog(
                    this, R.drawable.icon_what, getString(R.string.click_no_content), getString(R.string.ag_no_content))
        }

        // Order matters here: myadapter is created above, and initRefresh calls autoRefresh, which
        // reaches loadData and myadapter.clear().
        initAdapter()
        initRefresh()

        // If any permission is denied, only a toast is shown and no observer is attached.
        XXPermissions.with(this).permission("com.android.permission.GET_INSTALLED_APPS")
                .interceptor(XXPermissionInterceptor(getString(R.string.app_update_title),
                        getString(R.string.app_update_title))
                ).request { permissions, all ->
                    if (all) {
                        run {
                            // 刷新列表
                            var requestList = viewModel.listData
                            // The observer is bound to this activity's lifecycle, and each
                            // emission is treated as one page of results.
                            requestList.observe(this) { data ->
                                LL.e(TAG, "dataw " + data.size)
                                // An empty page marks the end of the list and stops both the
                                // refresh and load-more indicators.
                                if (data.isEmpty()) {
                                    Toaster.show(getString(R.string.mo_more_data))
                                    mBinding.mRefreshLayout.finishLoadMoreWithNoMoreData()
                                    mBinding.mRefreshLayout.finishRefresh()
                                    mBinding.mRefreshLayout.finishLoadMore(false)
                                } else {
                                    // For example, once page 1 arrives mPage becomes 2, so the
                                    // next load-more asks for page 2.
                                    mPage += 1
                                    myadapter.addData(ArrayList(data))
                                    mBinding.mRefreshLayout.finishRefresh()
                                    mBinding.mRefreshLayout.finishLoadMore(true)
                                }


                            }
                        }
                    } else {
                        Toaster.show(getString(R.string.ag_permission_get_installed_apps))
                    }
                }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val listener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                LL.e(TAG, "onQueryTextSubmit: $s")
                // A submitted query restarts from page 1, and returning false leaves the
                // SearchView's default handling in place.
                name = s
                loadData(true)
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                LL.e(TAG, "onQueryTextChange: $s")
                // Every text change reloads from page 1, so each keystroke clears the list and
                // sends a new request.
                name = s
                loadData(true)

                return false
            }
        }

        val closeListener = SearchView.OnCloseListener {
            //搜索框关闭时清空关键字并重新加载
            name = ""
            loadData(true)
            false
        }

        // Builds the options menu with the search hint and both search listeners.
        AnGuo.onCreateOptionsMenu(
                this, menu, false,
                false, true,
                false, false,
                resources.getString(R.string.search_app_name),
                listener, closeListener)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AnGuo.onOptionsItemSelected(item, this)
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        AnGuo.onPrepareOptionMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    private fun initRefresh() {
        mBinding.mRefreshLayout.autoRefresh()
        mBinding.mRefreshLayout.setEnableLoadMore(true)
        // Load-more keeps the current mPage and appends to the list, while refresh starts over.
        mBinding.mRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            loadData(false)
        }
        mBinding.mRefreshLayout.setOnRefreshListener { refreshLayout ->
            loadData(true)
        }
    }

    private fun initAdapter() {
        myadapter.setOnItemClickListener(object : MarketAdapter.OnItemClickListener {
            override fun onClickItem(pos: Int, item: AdminParams) {
                AGSettingPageUtils.goMarket(this@AGMarketActivity, item.package_name)
            }

            // An installed app whose version name matches the item is opened, and one whose
            // version differs goes to the market page. If the package is not installed, nothing
            // happens.
            override fun onClickDownBtn(pos: Int, item: AdminParams, roundTextView: RoundTextView) {
                val appPackageName: String = item.package_name
                val versionName: String = item.version_name
                if (MarketUtils.isApplicationAvailable(this@AGMarketActivity, appPackageName)) {
                    val version = MarketUtils.getVersionNameByOtherAPP(
                        this@AGMarketActivity, appPackageName)
                    if (versionName == version) {
                        PackageUtils.openPackage(this@AGMarketActivity, appPackageName)
                    } else {
                        AGSettingPageUtils.goMarket(this@AGMarketActivity, item.package_name)
                    }
                }
            }
        })
    }

    /**
     * With refresh true, mPage becomes 1 and the adapter is emptied before the request; with
     * false, the current mPage is fetched and appended.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            mPage = 1
            myadapter.clear()
        }

        // 获取最新数据
        viewModel.getDevelopOtherApps(this, name, mPage)

    }
}
