/*
 * Lists exchangeable gifts page by page in a two-column staggered grid driven by a pull-to-refresh
 * layout. Refresh and load-more both go through loadData, which shares mPage and mDataList: a
 * refresh resets them, and each non-empty page is appended and advances the page. The header or
 * footer is finished according to the outcome, and an empty-state view shows when nothing was
 * loaded. Tapping a gift opens its detail screen with the Goods as a serializable extra, the
 * toolbar menu opens the points page, and a text link opens the new-gift suggestion screen.
 */
package com.norbelia.total.activity.goods

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norbelia.total.R
import com.norbelia.total.adapter.rv.GiftExchangeAdapter
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.Goods
import com.norbelia.total.databinding.ActivityExchangeGiftsBinding
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.hjq.toast.Toaster
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint(AGBaseActivity::class)
class GiftExchangeActivity : Hilt_GiftExchangeActivity() {

    lateinit var adapter: GiftExchangeAdapter
    private lateinit var binding: ActivityExchangeGiftsBinding

    /**
     * Every page loaded so far, in order; the adapter is handed this same list after each
     * response.
     */
    val mDataList = arrayListOf<Goods>()
    /**
     * Next page to request. It only advances after a non-empty page, so an empty or failed page is
     * asked for again: after pages 1 and 2 it is 3, and if page 3 comes back empty it stays 3.
     */
    var mPage = 1

    val agGoodsViewModel: AGGoodsViewModel by viewModels()
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExchangeGiftsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarUtils.setToolbar(this, R.string.exchange_gifts, binding.tbAID)

        initData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar_exchange_goods, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuExchangeGoods) {
            // Returning true consumes the tap, so the default handling is skipped.
            AGSettingPageUtils.openIntegral(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initData() {
        adapter = GiftExchangeAdapter(this)
        binding.mAIDRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.mAIDRv.adapter = adapter
        binding.tvNewGiftSuggestion.setOnClickListener {
            startActivity(Intent(this,NewGiftSuggestActivity::class.java))
        }

        initAdapter()
        initRefresh()
    }

    private fun initAdapter() {
        adapter.setOnItemClickListener { _, goods ->
            Intent(this, GoodsDetailActivity::class.java).run {
                // The cast throws if the clicked item is not Serializable.
                putExtra("data", goods as Serializable)
                startActivity(this)
            }
        }
    }

    private fun initRefresh() {
        binding.mAIDRefreshLayout.autoRefresh()
        binding.mAIDRefreshLayout.setEnableLoadMore(true)
        binding.mAIDRefreshLayout.setOnLoadMoreListener {
            loadData(isFirstPage = false, isRefresh = false)
        }
        binding.mAIDRefreshLayout.setOnRefreshListener {
            loadData(isFirstPage = true, isRefresh = true)
        }
    }

    /**
     * isFirstPage restarts from page 1 with an empty list; isRefresh decides whether the header or
     * the footer is finished.
     */
    private fun loadData(isFirstPage: Boolean, isRefresh: Boolean) {
        if (isFirstPage) {
            mPage = 1
            mDataList.clear()
        }
        showLoading()
        agGoodsViewModel.getAllGoods(mPage, onSuccess = { pageGoods ->
            dismissLoading()
            if (pageGoods.isEmpty()) {
                // An empty first page ends the refresh as failed; an empty later page marks the
                // footer as having no more data.
                if (isRefresh) {
                    binding.mAIDRefreshLayout.finishRefresh(false)
                } else {
                    binding.mAIDRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                // With nothing loaded at all, the empty-state view animates in; otherwise the
                // earlier pages stay and only a toast says the list has ended.
                if (mDataList.isEmpty()) {
                    binding.emptyStateSample.show(android.R.anim.slide_in_left, OvershootInterpolator())
                } else {
                    Toaster.show(R.string.mo_more_data)
                }
                // Still pushed to the adapter, so a refresh that cleared the list shows as empty.
                adapter.setData(mDataList)
                return@getAllGoods
            }
            mDataList.addAll(pageGoods)
            mPage++
            adapter.setData(mDataList)
            binding.emptyStateSample.visibility = View.GONE
            if (isRefresh) {
                binding.mAIDRefreshLayout.finishRefresh()
            } else {
                binding.mAIDRefreshLayout.finishLoadMore()
            }
        }, onError = { msg ->
            dismissLoading()
            if (isRefresh) {
                binding.mAIDRefreshLayout.finishRefresh(false)
            } else {
                // A failed load-more ends unsuccessful, so the same page can be asked for again.
                binding.mAIDRefreshLayout.finishLoadMore(false)
            }
            Toaster.show(msg)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
