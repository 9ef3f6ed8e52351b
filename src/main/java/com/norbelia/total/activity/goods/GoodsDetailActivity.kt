/*
 * Shows one goods item and lets the user buy a chosen model of it with points, delivered to a
 * chosen address. initData reads the Goods from the launching intent, wires the image pager and
 * the model list, and starts two queries: the full goods detail and the device's default address.
 * Choosing a model sets mSubGoods and receiving an address sets mReceipt. initBuyButton and
 * payForIntegral check whether those lateinit fields are set, so both stay unset until the user or
 * a callback supplies them. Paying first deducts points, then commits the order through
 * commitOrder, then opens the order list.
 */
package com.norbelia.total.activity.goods

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import cn.com.cesgroup.numpickerview.NumberPickerView
import com.norbelia.total.R
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.receipt.AddConsigneeActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.adapter.rv.FlowSingleTextAdapter
import com.norbelia.total.adapter.vp.GoodsDetailAdapter
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.Receipt
import com.norbelia.total.bean.SubGoods
import com.norbelia.total.databinding.ActivityGoodsDetailBinding
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.layoutmanager.AutoLineFeedLayoutManager
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.DateUtil
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.GoodsUtils
import com.norbelia.total.utils.IntegralUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.Md5Utils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGReceiptViewModel
import com.hjq.toast.Toaster
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_GoodsDetailActivity as a subclass of AGBaseActivity, which is why the class
 * extends the generated name rather than the base directly.
 */
@AndroidEntryPoint(AGBaseActivity::class)
class GoodsDetailActivity : Hilt_GoodsDetailActivity(){
    /**
     * One request code serves both AddConsigneeActivity and ReceiptListActivity, so
     * onActivityResult treats a result from either screen the same way.
     */
    private val RESULT_CODE_ADD_CONSIGNEE = 1001
    private val TAG = "GoodsDetailActivity"
    lateinit var binding: ActivityGoodsDetailBinding

    lateinit var goodsDetailAdapter: GoodsDetailAdapter
    lateinit var flowSingleTextAdapter: FlowSingleTextAdapter
    /**
     * First filled from the intent extra, then replaced by the detail response's main object when
     * queryGoodsDetail succeeds; code that reads it in initData sees whichever value it holds at
     * that moment.
     */
    lateinit var mGoods: Goods

    lateinit var list: MutableList<GoodsList>

    val mAGReceiptViewModel: AGReceiptViewModel by viewModels()
    val agIntegralViewModel: AGIntegralViewModel by viewModels()
    val mAGGoodsViewModel: AGGoodsViewModel by viewModels()

    /**
     * Set only by a tap in the model list; until then initPrice falls back to the goods' lowest
     * price and payForIntegral refuses to pay.
     */
    lateinit var mSubGoods: SubGoods

    /**
     * Quantity chosen in the picker, starting at 1; text that fails to parse leaves the previous
     * value in place.
     */
    private var number = 1

    /**
     * Points total last computed by initPrice; payForIntegral recomputes it before comparing it
     * with the balance and sends it as both deal and origin amount.
     */
    var mRealPrice = 0L

    /**
     * Holds the delivery address; it is set from the default address only when its id is above
     * zero, or from any address returned by the address screens.
     */
    lateinit var mReceipt: Receipt
    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar =
        ActionBarAndStatusBar.FullScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoodsDetailBinding.inflate(layoutInflater)
        // ADJUST_PAN pans the window to keep the focused field in view instead of resizing the
        // layout when the keyboard opens, which matters for the quantity input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(binding.root)
        initData()
    }

    private fun initData() {
        // Requires a Goods under "data"; a missing extras bundle or a null value throws here and
        // the screen does not open.
        mGoods = (intent.extras!!.getSerializable("data") as Goods?)!!
        goodsDetailAdapter = GoodsDetailAdapter(this)
        flowSingleTextAdapter = FlowSingleTextAdapter(this)
        val manager = AutoLineFeedLayoutManager()
        binding.rvItems.setLayoutManager(manager)
        binding.rvItems.setAdapter(flowSingleTextAdapter)
        binding.vpAGD.adapter = goodsDetailAdapter

        binding.tvName.text = mGoods.name
        // No model is chosen yet, so this shows lowest_price for quantity 1.
        initPrice()
        binding.tvStock.text = String.format(resources.getString(R.string.sold_by_), mGoods.buy_count)

        list = ArrayList()
        showLoading()
        // On success the pager gets the whole response, mGoods becomes its main part and the
        // models go to the flow list; on failure only the loading view is dismissed and the intent
        // copy of mGoods stays.
        mAGGoodsViewModel.queryGoodsDetail(mGoods.id,
            {
                dismissLoading()
                goodsDetailAdapter.setDate(it)
                mGoods = it.main
                flowSingleTextAdapter.setData(it.sub)
            },
            {
                dismissLoading()
            }
        )

        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(this)
        // The default address is looked up by device id; initReceiptData decides whether it counts
        // as a real address.
        mAGReceiptViewModel.receiptGetDefault(uniqueDeviceId,{
            initReceiptData(it)
        }, {
            Toaster.show(it)
        })

        binding.ivBack.setOnClickListener {
            finish()
        }

        // tvReceiver is the prompt shown while no address exists, so it goes straight to adding
        // one.
        binding.tvReceiver.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    AddConsigneeActivity::class.java
                ), RESULT_CODE_ADD_CONSIGNEE
            )
        }

        // The location icon, the address block and the arrow all open the same address list.
        binding.ivLocation.setOnClickListener {
            chooseAddress()
        }

        binding.clReceiptText.setOnClickListener {
            chooseAddress()
        }

        binding.ivEnterArrow.setOnClickListener {
            chooseAddress()
        }

        binding.numberPickerView.setOnInputNumberListener(object: NumberPickerView.OnInputNumberListener {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs on every edit; clearing the field makes parseInt throw, so for example
                // going from "1" to "" keeps number at 1 and the price unchanged.
                try {
                    number = Integer.parseInt(charSequence.toString())
                    initPrice()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })


        // The quantity starts at 1 and cannot go below 1; the setters return nullable results,
        // hence the safe-call chain.
        binding.numberPickerView.setCurrentNum(1)?.setMinDefaultNum(1)?.setmOnClickInputListener(object : NumberPickerView.OnClickInputListener {
            override fun onWarningForInventory(currentInventory: Int) {
                Toaster.show(String.format( resources.getString(R.string.inventory_shortage_tips),currentInventory))
            }

            override fun onWarningMinInput(minInput: Int) {
                Toaster.show(getString(R.string.buy_at_laest_one))
            }

            // The max warning reuses the stock-shortage text, filled with the maximum that was
            // hit.
            override fun onWarningMaxInput(maxInput: Int) {
                Toaster.show(String.format( resources.getString(R.string.inventory_shortage_tips),maxInput))
            }

        })

        // The model tap reaches the button, the picker, the price and the pager. It recolours the
        // buy button (active only if an address is also set) and shows the picker. It reprices
        // with the model's price, moves the pager to the model's image and caps the picker at the
        // model's stock.
        flowSingleTextAdapter.setOnItemClickListener { _, subGoods ->
            mSubGoods = subGoods
            initBuyButton()
            binding.numberPickerView.setVisibility(View.VISIBLE)
            initPrice()
            binding.vpAGD.currentItem = subGoods.publicity_map_index
            binding.numberPickerView.setMaxValue(subGoods.stock)?.setCurrentInventory(subGoods.stock)
        }

        // The card hides only when both content and wechat are empty; each inner group hides on
        // its own below.
        binding.cvContent.visibility = if (mGoods.content.isNullOrEmpty() && mGoods.wechat.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.contentGroup.visibility =  if (mGoods.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.wechatGroup.visibility =  if (mGoods.wechat.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.tvContext.text = mGoods.content
        binding.tvWechatContext.text = mGoods.wechat
        binding.copyWechatBtn.setOnClickListener {
            CopyTextUtils.copyTextToBoard(this, mGoods.wechat)
            Toaster.show(R.string.copy_success)
        }
        binding.tvPayIntegral.setOnClickListener {
            payForIntegral()
        }
        initBuyButton()
    }

    /**
     * Checks run in this order: balance, then model, then address. With no model chosen, the
     * lowest price is compared first, so a low balance shows the points dialog before the "no
     * product selected" message.
     */
    private fun payForIntegral() {
        val integral = IntegralUtils.integral
        initPrice()
        if (mRealPrice > integral) {
            AGDialogUtils.showIntegralNotEnoughDialog(this, mRealPrice)
            return
        }
        if (!this::mSubGoods.isInitialized) {
            Toaster.show(getString(R.string.no_product_selected))
            return
        }
        if (!this::mReceipt.isInitialized) {
            Toaster.show(getString(R.string.receipt_not_set))
            return
        }
        val goodsName = mGoods.name
        val goodsModel = mSubGoods.name
        val dealIntegral = mRealPrice
        val originIntegral = mRealPrice
        val count = number
        // The trade number is an MD5 of the current millisecond time, package name, names, points
        // and count, so two orders made at different milliseconds get different inputs.
        val outTradeNo =
            Md5Utils.encode(System.currentTimeMillis().toString() + packageName + goodsName + goodsModel + originIntegral + count)
        val createdTime = DateUtil.stamptoStringDate(
            System.currentTimeMillis().toString(),
            DateUtil.DatePattern.ALL_TIME
        )
        // publicity_map is a "|"-separated list of image keys; an index outside it falls back to
        // the first entry, e.g. "a|b|c" with index 5 or -1 gives "a".
        val imageUrls = mGoods.publicity_map.split("|")
        val index = mSubGoods.publicity_map_index
        val goodsIconKey = if (index < 0 || index > imageUrls.size - 1) {
            imageUrls[0]
        } else imageUrls[index]
        val goodsId = mGoods.id
        val receiptName = mReceipt.name
        val receiptPhone = mReceipt.phone
        val receiptArea = mReceipt.province_city_district
        val receiptAddress = mReceipt.address
        val deviceUniqueId = DeviceUtils.getUniqueDeviceId(this)
        val subGoodsId = mSubGoods.id
        showLoading()

        // Label for the points deduction, e.g. goods "Cup", model "Red", count 2 and 300 points
        // give "<exchange_gifts>-Cup-Red(x2)-(-300 <integral>)".
        val productId = "${resources.getString(R.string.exchange_gifts)}-${goodsName}-$goodsModel(x${count})-(-${originIntegral} ${resources.getString(R.string.integral)})"
        showLoading()
        // The order is committed only after the deduction succeeds, passing pay type 1; if the
        // deduction fails, the loading view is dismissed and the message is shown, and no order is
        // sent.
        agIntegralViewModel.integralReduce(originIntegral, deviceUniqueId, productId,packageName = packageName,appName = DeviceUtils.getAppName(this),{
            addOrder(goodsName,
                goodsModel,
                1,
                dealIntegral,
                originIntegral,
                count,
                outTradeNo,
                createdTime,
                goodsIconKey,
                goodsId,
                receiptName,
                receiptPhone,
                receiptArea,
                receiptAddress,
                deviceUniqueId,
                subGoodsId)
        }, {
            dismissLoading()
            Toaster.show(it)
        })
    }

    /**
     * Forwards every order field to commitOrder. On success it dismisses loading and opens the
     * order list, leaving this screen on the back stack. On failure it shows the message.
     */
    private fun addOrder(goodsName: String,
                         goodsModel: String,
                         payType: Int,
                         dealIntegral: Long,
                         originIntegral: Long,
                         count: Int,
                         outTradeNo: String,
                         createdTime: String,
                         goodsIconKey: String,
                         goodsId: Long,
                         receiptName: String,
                         receiptPhone: String,
                         receiptArea: String,
                         receiptAddress: String,
                         deviceUniqueId: String,
                         subGoodsId: Long) {
        mAGGoodsViewModel.commitOrder(
            goodsName,
            goodsModel,
            payType,
            dealIntegral,
            originIntegral,
            count,
            outTradeNo,
            createdTime,
            goodsIconKey,
            goodsId,
            receiptName,
            receiptPhone,
            receiptArea,
            receiptAddress,
            deviceUniqueId,
            subGoodsId,{
                dismissLoading()
                val intent = Intent(this@GoodsDetailActivity, AGOrderListActivity::class.java)
                startActivity(intent)
            },{
                Toaster.show(it)
                dismissLoading()
            }

        )
    }

    /**
     * The base price is the goods' lowest_price, and a chosen model's price replaces it.
     * GoodsUtils.getRealPrice combines that price with the goods and the quantity into the points
     * total shown in both the total and the pay button.
     */
    private fun initPrice() {
        val price = if (this::mGoods.isInitialized) mGoods.lowest_price else 0f
        val realPrice = if (this::mSubGoods.isInitialized) mSubGoods.price else price
        mRealPrice = GoodsUtils.getRealPrice(realPrice, mGoods, number)
        binding.tvIntegral.text = mRealPrice.toString()
        binding.tvPayIntegral.text = String.format(
            resources.getString(R.string.pay_for_integral),
            mRealPrice.toString()
        )
    }

    /**
     * Only changes colours: the button stays clickable either way, and payForIntegral repeats the
     * model and address checks itself.
     */
    private fun initBuyButton() {
        if (this::mSubGoods.isInitialized && this::mReceipt.isInitialized) {
            this.binding.tvPayIntegral.setTextColor(resources.getColor(R.color.color_white))
            this.binding.tvPayIntegral.delegate
                .setBackgroundColor(resources.getColor(R.color.color_main))
        } else {
            this.binding.tvPayIntegral.setTextColor(resources.getColor(R.color.color_black))
            this.binding.tvPayIntegral.delegate
                .setBackgroundColor(resources.getColor(R.color.color_eeeeee))
        }
    }

    /**
     * Passes showUse=true to the address list and uses the shared request code, so a picked
     * address comes back through onActivityResult.
     */
    private fun chooseAddress() {
        val intent = Intent(this@GoodsDetailActivity, ReceiptListActivity::class.java)
        intent.putExtra("showUse", true)
        startActivityForResult(intent, RESULT_CODE_ADD_CONSIGNEE)
    }

    /**
     * A null receipt or an id of zero or less shows the add-address prompt and hides the address
     * block, but keeps any mReceipt already set; the button is recoloured only when data is not
     * null.
     */
    private fun  initReceiptData(data: Receipt?){
        if (data != null) {
            LL.e(TAG, "data:${data.id} ")
            if (data.id > 0) {
                binding.tvReceiver.visibility = View.GONE
                binding.clShippingAddress.visibility = View.VISIBLE
                binding.tvNamePhoneArea.text =
                    data.name + "," + data.phone + "," + data.province_city_district
                binding.tvAddress.text = data.address
                this@GoodsDetailActivity.mReceipt = data
            } else {
                binding.tvReceiver.visibility = View.VISIBLE
                binding.clShippingAddress.visibility = View.GONE
            }
            initBuyButton()
        } else {
            binding.tvReceiver.visibility = View.VISIBLE
            binding.clShippingAddress.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Results other than RESULT_OK are ignored. A returned Receipt is stored before
     * initReceiptData runs, so it becomes mReceipt even if its id is zero or less.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == RESULT_CODE_ADD_CONSIGNEE) {
            val receipt = data?.getSerializableExtra("data") as Receipt?
            if (receipt != null) {
                mReceipt = receipt
                initReceiptData(receipt)
            }
        }
    }

    /**
     * Turns off fitsSystemWindows on the root view each time the screen starts, matching the
     * full-screen bar mode declared above.
     */
    override fun onStart() {
        super.onStart()
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
    }


}
