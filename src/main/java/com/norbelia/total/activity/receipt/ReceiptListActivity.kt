/*
 * Lists Receipt entries in a refreshable RecyclerView, fetched 15 per page through
 * AGReceiptViewModel, and lets the user delete, edit, add or pick one. onCreate sets up the
 * binding and toolbar, then initData connects the adapter callbacks and the refresh layout, whose
 * automatic refresh starts the first load. mDataList and mPage are shared state: a refresh empties
 * the list and resets the page to 1, and each non-empty page is appended and moves the page
 * forward. Edits and additions happen in AddConsigneeActivity, and a returned Receipt causes a
 * full reload; picking an item sends it back to the caller through setResult.
 */
package com.norbelia.total.activity.receipt

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.R
import com.norbelia.total.adapter.rv.ReceiptAdapter
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.Receipt
import com.norbelia.total.databinding.ActivityToolbarRefreshRecyclerviewBinding
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGReceiptViewModel
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AGBaseActivity::class)
class ReceiptListActivity : Hilt_ReceiptListActivity() {

    /**
     * The activity owns this list and passes it to the adapter. loadData appends to it and delete
     * removes from it, so the positions the adapter reports index into this list.
     */
    val mDataList = ArrayList<Receipt>()
    lateinit var adapter: ReceiptAdapter
    /**
     * Next page to request, starting at 1; it moves forward only after a non-empty page arrives.
     */
    var mPage = 1

    private lateinit var binding: ActivityToolbarRefreshRecyclerviewBinding

    /**
     * Request codes checked in onActivityResult; both lead to the same full reload.
     */
    private val RESULT_CODE_EDIT_CONSIGNEE = 1002
    private val RESULT_CODE_ADD_CONSIGNEE = 1003

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }
    val mAGReceiptViewModel: AGReceiptViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarRefreshRecyclerviewBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        ToolbarUtils.setToolbar(
            this,
            R.string.consignee_management,
            binding.tbAID
        )
        // initData reads binding views, so it has to run after binding is assigned.
        initData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.ag_menu_add_consignee) {
            val intent = Intent(this, AddConsigneeActivity::class.java)
            // The outcome comes back to onActivityResult with this request code.
            startActivityForResult(intent, RESULT_CODE_ADD_CONSIGNEE)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(
            Menu.NONE,
            R.id.ag_menu_add_consignee,
            Menu.NONE,
            R.string.add_shipping_address
        )?.setIcon(R.mipmap.add)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    private fun initData() {
        adapter = ReceiptAdapter(this)
        // A caller that passes showUse=true gets a use action on each row, and tapping it returns
        // that item.
        val showUse = intent.getBooleanExtra("showUse", false)
        adapter.setUseShow(showUse)
        binding.mAIDRv.layoutManager = LinearLayoutManager(this)
        binding.mAIDRv.adapter = adapter
        initAdapter()
        // initRefresh comes last because its autoRefresh starts the first load.
        initRefresh()
    }

    private fun initAdapter() {
        adapter.setOnItemDeleteClickListener { position, consigneeBean ->
            MessageDialog.show(
                getString(R.string.prompt),
                getString(R.string.sure_delete_consignee),
                getString(android.R.string.ok)
            )
                .setOkButton { _, _ ->
                    delete(consigneeBean, position)
                    false
                }
                .setCancelable(false)
        }
        adapter.setOnItemUseClickListener { position, consigneeBean ->
            setResult(RESULT_OK, Intent().putExtra("data", consigneeBean))
            finish()
        }
        adapter.setOnItemEditClickListener { position, consigneeBean ->
            val intent = Intent(this, AddConsigneeActivity::class.java)
            intent.putExtra("data", consigneeBean)
            startActivityForResult(intent, RESULT_CODE_EDIT_CONSIGNEE)
        }
    }

    private fun delete(consigneeBean: Receipt, position: Int) {
        showLoading()
        mAGReceiptViewModel.receiptDelete(
            consigneeBean.id,
            {
                dismissLoading()
                Toaster.show(R.string.delete_success)
                // When the deleted entry has check equal to 1, the whole list is reloaded from
                // page 1. Otherwise only its row is dropped locally, with no refetch.
                if (consigneeBean.check == 1) {
                    loadData(isCleanData = true, isRefresh = true)
                } else {
                    // Removing by position relies on mDataList still matching what the adapter
                    // showed when delete was tapped.
                    mDataList.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            },
            {
                dismissLoading()

                Toaster.show(it)
            }
        )
    }

    private fun initRefresh() {
        //开始自动刷新
        binding.mAIDRefreshLayout.autoRefresh()
        //开启上拉加载功能
        binding.mAIDRefreshLayout.setEnableLoadMore(true)
        //上拉加载更多监听
        binding.mAIDRefreshLayout.setOnLoadMoreListener {
            loadData(isCleanData = false, isRefresh = false)
        }
        //下拉刷新监听
        binding.mAIDRefreshLayout.setOnRefreshListener {
            loadData(isCleanData = true, isRefresh = true)
        }
    }

    private fun loadData(isCleanData: Boolean, isRefresh: Boolean) {

        // Refresh path: after three loaded pages mPage is 4, and a refresh sets it back to 1 and
        // empties the list before the request.
        if (isCleanData) {
            mPage = 1
            mDataList.clear()
        }

        showLoading()
        val deviceId = DeviceUtils.getUniqueDeviceId(this@ReceiptListActivity)

        val applicationId = packageName
        val appName = DeviceUtils.getAppName(this@ReceiptListActivity)

        // Requests page mPage, with 15 items per page, for this device id.
        mAGReceiptViewModel.receiptGetAllApp(
            deviceId,
            15,
            mPage,
            {

                dismissLoading()

                // An empty page ends a refresh as unsuccessful, or marks load-more as having no
                // more data. The empty-state view appears only when nothing at all is loaded;
                // otherwise a toast reports there is no more data.
                if (it.isEmpty()) {
                    if (isRefresh) {
                        binding.mAIDRefreshLayout.finishRefresh(false)
                    } else {
                        binding.mAIDRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    if (mDataList.isEmpty()) {
                        binding.emptyStateSample.show(
                            android.R.anim.slide_in_left,
                            OvershootInterpolator()
                        )
                    } else {
                        Toaster.show(R.string.mo_more_data)
                    }
                    // The adapter still receives the list, so a refresh that cleared it shows an
                    // empty list.
                    adapter.setData(mDataList)
                    return@receiptGetAllApp
                }
                mDataList.addAll(it)
                // For example, a first page of 15 items moves mPage from 1 to 2, so the next
                // load-more asks for page 2.
                mPage = mPage + 1
                adapter.setData(mDataList)
                this@ReceiptListActivity.binding.emptyStateSample.visibility = View.GONE

                //刷新成功
                if (isRefresh) {
                    binding.mAIDRefreshLayout.finishRefresh()
                } else {
                    binding.mAIDRefreshLayout.finishLoadMore()
                }
            },
            {
                dismissLoading()

                // A failed load-more ends unsuccessful, so the same page can be asked for again;
                // the page number is left unchanged.
                if (isRefresh) {
                    binding.mAIDRefreshLayout.finishRefresh(false)
                } else {
                    binding.mAIDRefreshLayout.finishLoadMore(false)
                }
                Toaster.show(it)
            }
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == RESULT_CODE_EDIT_CONSIGNEE || requestCode == RESULT_CODE_ADD_CONSIGNEE) {
            // The list reloads only when the child returned a Receipt under "data"; otherwise the
            // method returns early.
            data?.getSerializableExtra("data")
                ?.let { it as Receipt } ?: return
            loadData(isCleanData = true, isRefresh = true)
        }
    }

}
