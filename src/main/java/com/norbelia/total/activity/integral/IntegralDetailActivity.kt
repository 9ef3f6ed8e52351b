/*
 * Shows the user's points history as a paged list inside a pull-to-refresh layout. onCreate
 * inflates the layout and sets the toolbar, then initData attaches the adapter and sets up the
 * refresh layout. A pull-down calls loadData for page 1, and a pull-up calls it for the next page.
 * loadData asks AGIntegralViewModel for page mPage and merges the result into mDataList, so mPage
 * and mDataList are state shared by both paths. Every answer ends the matching refresh or
 * load-more state.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.adapter.rv.IntegralDetailAdapter
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.databinding.ActivityToolbarRefreshRecyclerviewBinding
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.round.RoundTextView
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class IntegralDetailActivity : Hilt_IntegralDetailActivity() {
    /**
     * Set in onCreate before initData runs, because every later step reaches the views through it.
     */
    private lateinit var binding: ActivityToolbarRefreshRecyclerviewBinding
    /**
     * Created in initData, which must happen before initAdapter registers its listener on it.
     */
    lateinit var adapter: IntegralDetailAdapter


    /**
     * Holds the rows from every page loaded so far. It is cleared only when a first-page load
     * starts, and the adapter is always handed this same list.
     */
    val mDataList = ArrayList<IntegralHistory>()

    /**
     * The next page to request. It is reset to 1 on refresh and advanced only after a non-empty
     * page, so after two successful pages it is 3.
     */
    var mPage = 1

    /**
     * The viewModels delegate scopes this instance to the activity.
     */
    val agIntegralViewModel: AGIntegralViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityToolbarRefreshRecyclerviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtils.setToolbar(this, R.string.points_details, binding.tbAID)

        // Must run after setContentView, since initData uses the bound views.
        initData()
    }


    private fun initData() {

        adapter = IntegralDetailAdapter(this)
        binding.mAIDRv.layoutManager = LinearLayoutManager(this)
        binding.mAIDRv.adapter = adapter

        // Runs after the adapter is created and attached, because it registers listeners on that
        // adapter.
        initAdapter()

        // 下拉刷新数据
        initRefresh()
    }


    private fun initAdapter() {
        // 条目点击事件
        adapter.setOnItemClickListener(object :IntegralDetailAdapter.OnItemClickListener{
            override fun onClickItem(pos: Int, item: IntegralHistory) {

            }

            override fun onClickDownBtn(pos: Int, item: IntegralHistory, roundTextView: RoundTextView) {

            }

        })
    }


    private fun initRefresh() {

        // 自动刷新
        binding.mAIDRefreshLayout.autoRefresh()

        // 设置是否启用上拉加载功能
        binding.mAIDRefreshLayout.setEnableLoadMore(true)

        // 设置上拉加载监听
        binding.mAIDRefreshLayout.setOnLoadMoreListener { refreshLayout ->

            loadData(false, false)

        }

        // 设置下拉刷新监听
        binding.mAIDRefreshLayout.setOnRefreshListener { refreshLayout ->

            loadData(true, true)


        }

    }

    /**
     * Pull-down passes (true, true), which resets the page and list and ends as a refresh. Pull-up
     * passes (false, false), which keeps both and ends as a load-more.
     */
    private fun loadData(isFirstPage: Boolean, isRefresh: Boolean) {
        if (isFirstPage) {
            // 第1页
            mPage = 1
            // 清空之前的数据
            mDataList.clear()
        }
        // Both callbacks below call dismissLoading, so the indicator is closed on success and on
        // error.
        showLoading()
        val devicesId = DeviceUtils.getUniqueDeviceId(this@IntegralDetailActivity)
        val appName = DeviceUtils.getAppName(this@IntegralDetailActivity)
        agIntegralViewModel.getIntegralHistoryList(
            deviceUniqueId = devicesId,
            packageName = packageName,
            appName = appName,
            page = mPage,
            onSuccess = {data->

                dismissLoading()

                if (data.isEmpty()) {
                    // An empty first page ends the refresh as unsuccessful.
                    if (isRefresh) {
                        binding.mAIDRefreshLayout.finishRefresh(false)
                    } else {
                        // An empty later page means paging is exhausted, so further pull-ups are
                        // blocked.
                        binding.mAIDRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // The empty view appears only when nothing has been collected. For example, a
                    // refresh clears the list, so an empty page 1 shows it, while an empty page 3
                    // only shows a toast.
                    if (mDataList.isEmpty()) {
                        // 展示空布局
                        binding.emptyStateSample.show(android.R.anim.slide_in_left, OvershootInterpolator())
                    } else {
                        Toaster.show(R.string.mo_more_data)
                    }
                    // Pushes the list even when it is empty, so a refresh that cleared the rows
                    // also clears the screen.
                    adapter.setData(mDataList)
                } else {
                    // 添加数据
                    mDataList.addAll(data)
                    // 更新页码
                    mPage++
                    adapter.setData(mDataList)
                    // Hides the empty view that an earlier empty refresh may have shown.
                    binding.emptyStateSample.visibility = View.GONE
                    if (isRefresh) {
                        binding.mAIDRefreshLayout.finishRefresh()
                    } else {
                        binding.mAIDRefreshLayout.finishLoadMore()
                    }
                }
            }, onError = {
                dismissLoading()
                if (isRefresh) {
                    // An error on refresh also ends the refresh as failed and leaves mPage
                    // unchanged.
                    binding.mAIDRefreshLayout.finishRefresh(false)
                } else {
                    // A failed load-more ends unsuccessful, so the same page can be asked for again.
                    binding.mAIDRefreshLayout.finishLoadMore(false)
                }
                Toaster.show(it)
            })
    }




    override fun onDestroy() {
        super.onDestroy()
    }


}
