/*
 * Shows a paged list of orders inside a pull-to-refresh layout, filtered by the "index" argument
 * that newInstance stores. Each onStart builds a new adapter, wires its item callbacks and sets up
 * refresh. Refresh and load-more both go through loadData, which sends the filter, page and device
 * id to the activity-scoped view model and appends results to mDataList. mPage and mDataList are
 * shared by both paths: refresh resets them, and each non-empty page advances mPage. Item actions
 * open goods details, confirm receipt in place, or open the logistics and order detail screens.
 */
package com.norbelia.total.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.R
import com.norbelia.total.activity.express.ExpressActivity
import com.norbelia.total.activity.goods.GoodsDetailActivity
import com.norbelia.total.activity.order.OrderDetailActivity
import com.norbelia.total.adapter.rv.OrderAdapter
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.databinding.FragmentOrderBinding
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.hjq.toast.Toaster

class OrderFragment : Fragment() {

    /**
     * Holds every order loaded since the last refresh; the adapter always gets this whole list,
     * not just the newest page.
     */
    val mDataList = ArrayList<GoodsOrder>()
    /**
     * Scoped to the host activity, so the same view model instance is shared with the activity's
     * other fragments.
     */
    val mAGGoodsViewModel: AGGoodsViewModel by activityViewModels()
    lateinit var adapter: OrderAdapter

    /**
     * Next page to request. It advances only after a non-empty page, so an empty or failed
     * response asks for the same page again.
     */
    var mPage = 1
    lateinit var binding: FragmentOrderBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to this screen rebuilds the adapter and its listeners.
        initData()
    }

    private fun initData() {
        adapter = OrderAdapter(requireActivity())
        binding.mAIDRv.layoutManager = LinearLayoutManager(requireContext())
        binding.mAIDRv.adapter = adapter
        initAdapter()
        initRefresh()
    }

    private fun initAdapter() {
        adapter.setOnItemBuyAgainClickListener { _, goodsOrder ->
            mAGGoodsViewModel.queryGoodsDetail(goodsOrder.goods_id, {
                // An id of 0 in the returned main record is taken to mean the goods are no longer
                // available.
                if (it.main.id == 0L) {
                    Toaster.show(getString(R.string.goods_removed))
                } else {
                    val intent =
                        Intent(requireContext(), GoodsDetailActivity::class.java)
                    intent.putExtra("data", it.main)
                    startActivity(intent)
                }

            }, {
                Toaster.show(it)
            })

        }
        // On success the status is set to 3 locally and the list redrawn, without reloading orders
        // from the server.
        adapter.setOnItemConfirmReceiptClickListener { _, goodsOrder ->
            mAGGoodsViewModel.confirmOrder(goodsOrder.id,
                DeviceUtils.getUniqueDeviceId(requireContext()), onSuccess = {
                    goodsOrder.status = 3
                    adapter.notifyDataSetChanged()
                }, onError = {
                    Toaster.show(it)
                })
        }
        adapter.setOnItemViewLogisticsClickListener { _, goodsOrder ->
            val intent = Intent(requireContext(), ExpressActivity::class.java)
            intent.putExtra("data", goodsOrder)
            startActivity(intent)
        }
        adapter.setOnItemOrderClickListener { _, goodsOrder ->
            val intent = Intent(requireContext(), OrderDetailActivity::class.java)
            intent.putExtra("data", goodsOrder)
            startActivity(intent)
        }
    }

    /**
     * 加载数据
     */
    private fun initRefresh() {
        binding.mAIDRefreshLayout.autoRefresh()
        binding.mAIDRefreshLayout.setEnableLoadMore(true)
        binding.mAIDRefreshLayout.setOnLoadMoreListener {
            loadData(false, false)
        }
        binding.mAIDRefreshLayout.setOnRefreshListener {
            loadData(true, true)
        }
    }

    private fun loadData(isFirstPage: Boolean, isRefresh: Boolean) {
        // A refresh starts over at page 1 with an empty list. Load-more keeps both and appends.
        if (isFirstPage) {
            mPage = 1
            mDataList.clear()
        }
        val device_unique_id = DeviceUtils.getUniqueDeviceId(requireContext())

        // requireArguments throws if no arguments bundle was set; getInt gives 0 if "index" is
        // absent.
        val queryStatus = requireArguments().getInt("index")
        val content: MutableMap<String, Any> = mutableMapOf("query_status" to queryStatus)
        // For index 2 on page 3 this sends {"search": {"query_status": 2}, "page": 3,
        // "device_unique_id": id}.
        val paramsMap: MutableMap<String, Any> = mutableMapOf(
            "search" to content,
            "page" to mPage,
            "device_unique_id" to device_unique_id
        )

        mAGGoodsViewModel.getAllOrder(paramsMap, onSuccess = {
            if (it.isEmpty()) {
                if (isRefresh) {
                    binding.mAIDRefreshLayout.finishRefresh(false)
                } else {
                    // An empty load-more page marks the list as finished, so no further load-more
                    // is offered.
                    binding.mAIDRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                // The empty-state view appears only when nothing at all is loaded; otherwise the
                // user just gets a no-more-data toast.
                if (mDataList.isEmpty()) {
                    binding.emptyStateSample.show(
                        android.R.anim.slide_in_left,
                        OvershootInterpolator()
                    )
                } else {
                    Toaster.show(R.string.mo_more_data)
                }

                // Still pushed so that a refresh that cleared the list shows as empty.
                adapter.setData(mDataList)
                return@getAllOrder
            }
            mDataList.addAll(it)
            mPage++
            adapter.setData(mDataList)
            binding.emptyStateSample.visibility = View.GONE
            if (isRefresh) {
                binding.mAIDRefreshLayout.finishRefresh()
            } else {
                binding.mAIDRefreshLayout.finishLoadMore()
            }
        }, onError = {
            if (isRefresh) {
                binding.mAIDRefreshLayout.finishRefresh(false)
            } else {
                // A failed load-more ends unsuccessful, so the same page can be asked for again.
                binding.mAIDRefreshLayout.finishLoadMore(false)
            }
            Toaster.show(it)
        })
    }

    companion object {

        fun newInstance(
            index: Int
        ): OrderFragment {
            val bundle = Bundle().apply {
                // This key is read back in loadData as the query_status filter.
                putInt("index", index)
            }
            return OrderFragment().apply {
                arguments = bundle
            }
        }
    }
}
