/*
 * Runs a feedback form: a text field capped at 1000 characters, a contact field with a chosen
 * prefix, and up to five image or video attachments that are uploaded to Qiniu storage as soon as
 * they are picked. Picked media goes from the permission check through galleryLauncher to
 * uptoQiniu, which fetches an upload token from the view model and uploads each file. Each
 * finished upload adds its storage key to mNetSelects and its local entity to mLocalSelect at the
 * same position, while currentPic tracks the next slot to fill. Leaving the screen or opening the
 * contact page with content asks for confirmation and deletes the uploaded files first. Submitting
 * goes through a login launcher, then validates the form and sends the text, contact, device
 * details and storage keys through the view model.
 */
package com.norbelia.total.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.FeedbackFilesType
import com.norbelia.total.databinding.ActivityFeedBackBinding
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.image.compat.Gallery
import com.norbelia.total.image.compat.extensions.callbacks.GalleryResultCallback
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.image.sample.callbacks.SimpleGalleryListener
import com.norbelia.total.image.utils.GalleryUtils
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.utils.AGBottomDialogUtils
import com.norbelia.total.utils.AGEvents
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGTimeUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.PhoneUtil
import com.norbelia.total.utils.RegularUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGFeedBackViewModel
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Extends the Hilt-generated base class, which in turn extends AGBaseActivity, so that
 * viewModels() can supply an injected AGFeedBackViewModel.
 */
@AndroidEntryPoint(AGBaseActivity::class)
class AGFeedBackActivity : Hilt_AGFeedBackActivity() {

    /**
     * Assigned in onCreate before any other init step runs, so every method that touches views
     * needs onCreate to have finished.
     */
    private lateinit var mBinding: ActivityFeedBackBinding
    val viewModel: AGFeedBackViewModel by viewModels()
    /**
     * Created by initQiniu from initData during onCreate, and used by every uploadFileToQiniu
     * call.
     */
    lateinit var uploadManager: UploadManager

    /**
     * Holds the display text of the chosen spinner option and starts empty until the spinner
     * reports a selection. submit compares it with the localized phone, email, WeChat and QQ
     * strings to pick a validator.
     */
    var mContactPrefix: String = ""
    private val maxPic = 5
    /**
     * 1-based number of the slot that the next finished upload is drawn into. changeStatus reads
     * it, the upload callback increments it, and clearPic resets it to the slot it empties.
     */
    private var currentPic = 1
    private val TAG = "AGFeedBackActivity"

    /**
     * Read from the "isRequireImage" extra. When true, both the commit button and submit need at
     * least one uploaded file.
     */
    private var isRequireImage = false
    private var title: String = ""
    private var content: String = ""
    private var desc: String = ""
    private var category: String = ""
    private var contentHint: String = ""
    /**
     * True only when the title equals the feed_back string. It is passed to the exit confirmation
     * dialog.
     */
    private var isFeedBack: Boolean = true

    /**
     * Parallel lists: position i in mLocalSelect is the picked entity whose uploaded key sits at
     * position i in mNetSelects. They are added to together and removed from together.
     */
    val mLocalSelect = ArrayList<ScanEntity>()
    val mNetSelects = ArrayList<FeedbackFilesType>()

    val maxLength = 1000

    // 文件进度映射
    private val fileProgressMap = HashMap<String, Int>()
    private val keyPathsInOrder = mutableListOf<String>() // 保持上传的顺序

    /**
     * Registered as a field initializer because an activity result launcher must be registered
     * before the activity reaches the started state. selectMedia launches the gallery through it.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GalleryResultCallback(SimpleGalleryListener(this@AGFeedBackActivity) { entities ->
            LL.e(TAG, "onGalleryResources: ${entities.size}")
            // A cancelled or empty pick starts no upload and shows no loading.
            if (entities.isNotEmpty()) {
                uptoQiniu(entities)
            }
        })
    )

    /**
     * Starts one upload per picked entity, all sharing a single token. Each upload finishes on its
     * own through its own callback, so slots fill in completion order rather than pick order.
     */
    private fun uptoQiniu(resources: List<ScanEntity>) {
        showLoading()

        // 清空进度映射以准备新一轮上传
        fileProgressMap.clear()


        // An empty token counts as failure: it is tracked and the loading is dismissed, but no
        // message is shown. The error callback shows its message instead.
        viewModel.getQiuniuToken("anguo-private", {
            if (it.isEmpty()) {
                AGEvents.track("token 获取失败")
                dismissLoading()
                return@getQiuniuToken
            }
            dismissLoading()

            // The index passed on is the position within this batch, and it becomes the file
            // number in the storage key.
            resources.forEachIndexed { index, entity ->
                uploadFileToQiniu(it, entity, index)
            }

        }, {
            dismissLoading()
            Toaster.showLong(it)
        })
    }


    /**
     * Fills slot currentPic with the file and shows that slot's cancel button. It also makes the
     * next slot's container visible, so the user can always tap one empty slot after the filled
     * ones.
     */
    private fun changeStatus(file: File) {
        when (currentPic) {
            1 -> {

                if (mBinding.ivAfb1.visibility != View.VISIBLE) {
                    mBinding.ivAfb1.visibility = View.VISIBLE
                }
                if (mBinding.ivAfbCancel1.visibility != View.VISIBLE) {
                    mBinding.ivAfbCancel1.visibility = View.VISIBLE
                }
                if (mBinding.rlAfbIv2.visibility != View.VISIBLE) {
                    mBinding.rlAfbIv2.visibility = View.VISIBLE
                }
                Glide.with(this).load(file).into(mBinding.ivAfb1)
            }
            2 -> {
                if (mBinding.ivAfb2.visibility != View.VISIBLE) {
                    mBinding.ivAfb2.visibility = View.VISIBLE
                }
                if (mBinding.ivAfbCancel2.visibility != View.VISIBLE) {
                    mBinding.ivAfbCancel2.visibility = View.VISIBLE
                }
                if (mBinding.rlAfbIv3.visibility != View.VISIBLE) {
                    mBinding.rlAfbIv3.visibility = View.VISIBLE
                }
                Glide.with(this).load(file).into(mBinding.ivAfb2)
            }
            3 -> {
                if (mBinding.ivAfb3.visibility != View.VISIBLE) {
                    mBinding.ivAfb3.visibility = View.VISIBLE
                }
                if (mBinding.ivAfbCancel3.visibility != View.VISIBLE) {
                    mBinding.ivAfbCancel3.visibility = View.VISIBLE
                }
                if (mBinding.rlAfbIv4.visibility != View.VISIBLE) {
                    mBinding.rlAfbIv4.visibility = View.VISIBLE
                }
                Glide.with(this).load(file).into(mBinding.ivAfb3)
            }
            4 -> {
                if (mBinding.ivAfb4.visibility != View.VISIBLE) {
                    mBinding.ivAfb4.visibility = View.VISIBLE
                }
                if (mBinding.ivAfbCancel4.visibility != View.VISIBLE) {
                    mBinding.ivAfbCancel4.visibility = View.VISIBLE
                }
                if (mBinding.rlAfbIv5.visibility != View.VISIBLE) {
                    mBinding.rlAfbIv5.visibility = View.VISIBLE
                }
                Glide.with(this).load(file).into(mBinding.ivAfb4)
            }
            5 -> {
                if (mBinding.ivAfb5.visibility != View.VISIBLE) {
                    mBinding.ivAfb5.visibility = View.VISIBLE
                }
                if (mBinding.ivAfbCancel5.visibility != View.VISIBLE) {
                    mBinding.ivAfbCancel5.visibility = View.VISIBLE
                }
                // Slot 5 is the last one, so no further container is revealed.
                Glide.with(this).load(file).into(mBinding.ivAfb5)
            }
        }

    }

    /**
     * Builds the storage key "feedback/<package name with dots as
     * underscores>/yyyy/MM/dd/HH_mm_ss/<index+1>.<ext>". The extension is whatever follows the
     * last dot of the file name, so "a.b.jpg" gives "jpg". With no dot in the name it stays
     * "unknow". Returns "" when the entity resolves to no file.
     */
    private fun getFileKeyPath(entity: ScanEntity, index: Int): String {
        val fileFromScanEntity = GalleryUtils.getFileFromScanEntity(this, entity)
        var pathEnd = "unknow"
        if (fileFromScanEntity == null) {
            return ""
        }
        if (fileFromScanEntity.name.contains(".")) {
            pathEnd = fileFromScanEntity.name.split(".")
                .let {
                    it[it.size - 1]
                }
        }

        // Files in one batch that start in the same second share this path and differ only in the
        // index+1 file name.
        val timePath = AGTimeUtils.formatTime(System.currentTimeMillis(), "yyyy/MM/dd/HH_mm_ss")

        val keyPath = "feedback/${packageName.replace(".", "_")}/$timePath/${index + 1}.$pathEnd"
        return keyPath
    }


    /**
     * An entity that resolves to no file is skipped silently and is never listed in
     * keyPathsInOrder.
     */
    private fun uploadFileToQiniu(qiniuToken: String, entity: ScanEntity, index: Int) {
        val file = GalleryUtils.getFileFromScanEntity(this, entity) ?: return
        val keyPath = getFileKeyPath(entity, index)

        // 初始化 fileProgressMap
        fileProgressMap[keyPath] = 0
        // Numbering in the progress text comes from the order of this list. Keys are removed only
        // by clearPic, so numbering carries over across batches.
        keyPathsInOrder.add(keyPath)

        // 修改 UpProgressHandler 以更新并显示进度
        val upProgressHandler = UpProgressHandler { key, percent ->
            val progress = (percent * 100).toInt()
            // The percent fraction becomes a whole percentage by truncation: for example, 0.456
            // becomes 45.
            fileProgressMap[key] = progress

            // 按顺序生成进度消息列表
            val progressMessages = keyPathsInOrder.mapNotNull { key ->
                val progress = fileProgressMap[key] ?: 0
                // Keys with progress 0 are left out, including keys from earlier batches whose map
                // entries uptoQiniu cleared. Only files that have started sending appear, each as
                // one line of the current_progress string.
                if (progress != 0) {
                    resources.getString(R.string.current_progress).format(
                        (keyPathsInOrder.indexOf(key) + 1).toString(), // +1 以便索引从1开始
                        "$progress%"
                    ) + "\n"
                } else {
                    null
                }
            }.joinToString(separator = "") // 每条进度信息后带换行符

            // 打印日志以进行调试（可选）
            LL.e(TAG,"progressMessages $progressMessages")

            // 显示或更新进度

            showLoading(progressMessages)
        }

        // 创建上传选项
        val uploadOptions = UploadOptions(
            null,
            null,
            true,
            upProgressHandler,
            null
        )

        // The completion callback updates the lists and the slot views, so it is where currentPic
        // advances. A failed upload adds nothing and leaves currentPic unchanged.
        uploadManager.put(
            file,
            keyPath,
            qiniuToken,
            { uploadKey, info, response ->
                if (info.isOK) {
                    dismissLoading()
                    // The stored key is the one the server returns in its JSON response, not the
                    // locally built keyPath.
                    val key = response.getString("key")
                    val isVideo = entity.isVideo
                    mNetSelects.add(
                        FeedbackFilesType(isVideo, key)
                    )
                    mLocalSelect.add(entity)
                    refreshRequiredStatus()
                    // changeStatus must run before the increment, because it draws into slot
                    // currentPic. Example: with two uploads done, currentPic is 3, slot 3 is
                    // drawn, and currentPic then becomes 4.
                    changeStatus(file)
                    currentPic++

                } else {
                    Toaster.show(R.string.uc_upload_fail)
                }
                LL.i(TAG, "$uploadKey,\r\n $info,\r\n 3res")
            },
            uploadOptions // 传递 UploadOptions
        )
    }

    /**
     * The default argument reads the field's length at call time. The text watcher passes the
     * length explicitly instead.
     */
    private fun refreshRequiredStatus(currentLength: Int = mBinding.edAfbProblem.text.length) {
        val requiredImageSatisfied = !isRequireImage || mNetSelects.size > 0
        // This uses the untrimmed length, so text made only of spaces enables the button. submit
        // then rejects it because it trims first. Example: with isRequireImage true, 20 characters
        // and no uploads, the button stays disabled.
        val textSatisfied = currentLength in 1..maxLength
        if (textSatisfied && requiredImageSatisfied) {
            mBinding.btAfbCommit.isEnabled = true
            mBinding.btAfbCommit.delegate.setBackgroundColor(resources.getColor(R.color.color_main))
        } else {
            mBinding.btAfbCommit.isEnabled = false
            mBinding.btAfbCommit.delegate.setBackgroundColor(
                resources.getColor(R.color.color_757575)
            )
        }
    }

    // 登录成功后调用的 lambda
    val onLoginSuccess: (AGV2UserInfo) -> Unit = { _ ->
        submit()
    }


    // 初始化登录启动器
    val loginLauncher = AGLoginUtils.initLoginLauncher(this, onLoginSuccess)

    /**
     * initIntent must run before initView, because initView reads title, content, contentHint,
     * desc and isRequireImage.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initIntent()
        initView()
        initData()
        initBack()
    }

    /**
     * Sets the toolbar title and copies the intent-derived texts into the views. The top card
     * shows only for the default feedback title.
     */
    private fun initView() {
        ToolbarUtils.setToolbar(
            this,
            title,
            mBinding.agToolbar
        )


        if (title == getString(R.string.feed_back)) {
            mBinding.topCard.visibility = View.VISIBLE
        } else {
            mBinding.topCard.visibility = View.GONE
        }
        if(!TextUtils.isEmpty(this@AGFeedBackActivity.content)){
            mBinding.edAfbProblem.setText(this@AGFeedBackActivity.content)
        }
        mBinding.edAfbProblem.hint = contentHint
        mBinding.tvDesc.text = desc
        mBinding.tvRequired.visibility = if (isRequireImage) View.VISIBLE else View.GONE
    }

    /**
     * Every string extra except "content" falls back to a default when it is absent or empty.
     * "content" falls back to an empty string, which initView then ignores.
     */
    private fun initIntent() {
        title = intent.getStringExtra("title")?.takeIf { it.isNotEmpty() }
            ?: resources.getString(R.string.feed_back)
        desc = intent.getStringExtra("desc")?.takeIf { it.isNotEmpty() }
            ?: resources.getString(R.string.video_image_not_necessary)
        category = intent.getStringExtra("category")?.takeIf { it.isNotEmpty() }
            ?: "意见反馈"
        contentHint = intent.getStringExtra("contentHint")?.takeIf { it.isNotEmpty() }
            ?: resources.getString(R.string.input_problem)
        // isFeedBack is derived after title is resolved, so a missing title also makes it true.
        isFeedBack= title== getString(R.string.feed_back)
        isRequireImage = intent.getBooleanExtra("isRequireImage", false)
        content = intent.getStringExtra("content")?:""
    }

    /**
     * The callback is created enabled, so every system back press goes through canBack instead of
     * closing the screen directly.
     */
    private fun initBack() {
        onBackPressedDispatcher.addCallback(object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                canBack {
                    finish()
                }
            }
        })
    }

    /**
     * Runs onSuccess at once when the trimmed text is empty and nothing is uploaded. Otherwise it
     * asks for confirmation first, and on confirmation deletes every uploaded file before running
     * onSuccess.
     */
    private fun canBack(onSuccess: ()->Unit){
        val problemText = mBinding.edAfbProblem.text?.trim().toString()

        // The third argument of showConfirmExit is true only when the text is empty and uploads
        // exist. The two branches with text pass identical arguments.
        if (TextUtils.isEmpty(problemText) && mNetSelects.size == 0) {
            onSuccess()
            return
        } else if (TextUtils.isEmpty(problemText) && mNetSelects.size > 0) {
            // 文本为空且存在图片
            AGDialogUtils.showConfirmExit(
                this@AGFeedBackActivity,
                isFeedBack,
                true
            ) {
                clearAllPicAndFinish {
                    onSuccess()
                }
            }
        } else if (!TextUtils.isEmpty(problemText) && mNetSelects.size == 0) {
            // 有文本无图片
            AGDialogUtils.showConfirmExit(
                this@AGFeedBackActivity,
                isFeedBack,
                false
            ) {
                clearAllPicAndFinish {
                    onSuccess()
                }
            }
        } else {
            // 有文本有图片
            AGDialogUtils.showConfirmExit(
                this@AGFeedBackActivity,
                isFeedBack,
                false
            ) {
                clearAllPicAndFinish {
                    onSuccess()
                }
            }
        }


    }

    /**
     * 删除所有图片，然后回调 doSomething
     * 回调函数类型，便于调用方自定义后续操作
     */
    fun clearAllPicAndFinish( doSomething: () -> Unit) {
        // With nothing uploaded there is nothing to delete, so the callback runs at once.
        val netSize = mNetSelects.size
        if (netSize == 0) {
            doSomething()
            return
        }
        // Starts one asynchronous delete per uploaded file before any of them completes.
        // doSomething is passed to each call, but qiniuDeleteFile runs it only when mLocalSelect
        // is empty after a delete, so a failed delete keeps it from running.
        mNetSelects.forEachIndexed { index, netFile ->
            val indexAdd1 = index + 1
            currentPic = indexAdd1
            qiniuDeleteFile(
                indexAdd1,
                netFile.qiniuKey
            ) {
                doSomething()
            }
        }
    }

    /**
     * 删除图片
     */
    private fun deleteImage(indexAdd1: Int) {
        // Deletes the uploaded file shown in the given 1-based slot. A slot number with no upload
        // returns without doing anything, and no follow-up runs after the delete.
        currentPic = indexAdd1
        val netFile = mNetSelects.getOrNull(indexAdd1 - 1) ?: return
        qiniuDeleteFile(
            indexAdd1,
            netFile.qiniuKey
        ) {

        }
    }

    /**
     *
     * @param indexAdd1 需要删除的索引值
     * @param key 云存储 key
     * @param doSomething if mLocalSelect 大小等于0时候回调执行
     */
    private fun qiniuDeleteFile(
        indexAdd1: Int,
        key: String,
        doSomething: () -> Unit
    ) {
        // Deletes the key from remote storage, using the same first argument as the token request.
        // Only on success are the local lists and slots updated.
        showLoading(R.string.delete_files)
        viewModel.deleteFile(
            "anguo-private",
            key,
            {
                clearPic(indexAdd1)
                dismissLoading()
                // doSomething runs only once the last local entry is gone, which is how
                // clearAllPicAndFinish waits for its final delete.
                if (mLocalSelect.size == 0) {
                    doSomething()
                }
            }, {
                dismissLoading()
                Toaster.show(it)
            }
        )
    }

    /**
     * Removes the entry at the 1-based slot indexAdd1 from both parallel lists by shifting later
     * entries down one place. The freed last slot is then blanked, and the remaining images are
     * redrawn in order.
     */
    fun clearPic(indexAdd1: Int) {
        // Both lists hold non-null elements, so count always ends up equal to mNetSelects.size.
        var count = 0
        for (i in mNetSelects.indices) {
            if (mNetSelects.getOrNull(i) != null) {
                count++
            }
        }
        // Example with uploads A, B, C and indexAdd1 = 1: the shift gives B, B, C and then B, C,
        // C. Removing the last index leaves B, C.
        for (i in mNetSelects.indices) {
            if (i >= indexAdd1 - 1) {
                if (i != mNetSelects.size - 1) {
                    mNetSelects[i] = mNetSelects[i + 1]
                    mLocalSelect[i] = mLocalSelect[i + 1]
                }
            }
        }
        // After the shift, the last index holds a duplicate, so removing it shortens both lists by
        // one.
        val findIndex = count - 1
        val key = mNetSelects.getOrNull(findIndex)?.qiniuKey
        mNetSelects.removeAt(findIndex)
        mLocalSelect.removeAt(findIndex)
        refreshRequiredStatus()
        fileProgressMap.remove(key)
        keyPathsInOrder.remove(key)
        // The slot emptied is the last filled one, number count. Its cancel button is hidden, and
        // the next container becomes INVISIBLE, which keeps its layout space. currentPic then
        // points at this emptied slot, so the next upload fills it.
        when (count) {
            1 -> {
                Glide.with(this@AGFeedBackActivity)
                    .load(R.mipmap.image_empty)
                    .into(mBinding.ivAfb1)
                mBinding.ivAfbCancel1.visibility = View.GONE
                mBinding.rlAfbIv2.visibility = View.INVISIBLE
                currentPic = 1
            }
            2 -> {
                Glide.with(this@AGFeedBackActivity)
                    .load(R.mipmap.image_empty)
                    .into(mBinding.ivAfb2)
                mBinding.ivAfbCancel2.visibility = View.GONE
                mBinding.rlAfbIv3.visibility = View.INVISIBLE
                currentPic = 2
            }
            3 -> {
                Glide.with(this@AGFeedBackActivity)
                    .load(R.mipmap.image_empty)
                    .into(mBinding.ivAfb3)
                mBinding.ivAfbCancel3.visibility = View.GONE
                mBinding.rlAfbIv4.visibility = View.INVISIBLE
                currentPic = 3
            }
            4 -> {
                Glide.with(this@AGFeedBackActivity)
                    .load(R.mipmap.image_empty)
                    .into(mBinding.ivAfb4)
                mBinding.ivAfbCancel4.visibility = View.GONE
                mBinding.rlAfbIv5.visibility = View.INVISIBLE
                currentPic = 4
            }
            5 -> {
                Glide.with(this@AGFeedBackActivity)
                    .load(R.mipmap.image_empty)
                    .into(mBinding.ivAfb5)
                mBinding.ivAfbCancel5.visibility = View.GONE
                currentPic = 5
            }
        }
        // Redraws each remaining entity from its uri into slots 1 onward, so the images close the
        // gap left by the removed one.
        for (i in mLocalSelect.indices) {
            val item = mLocalSelect.getOrNull(i)
            if (item != null) {
                Glide.with(this@AGFeedBackActivity)
                    .load(item.uri)
                    .into(getPicId(i))
            }
        }
    }

    /**
     * Maps a 0-based list position to its slot image view. Values outside 0..4 fall back to the
     * first slot.
     */
    private fun getPicId(i: Int): ImageView {
        return when (i) {
            0 -> {
                mBinding.ivAfb1
            }
            1 -> {
                mBinding.ivAfb2
            }
            2 -> {
                mBinding.ivAfb3
            }
            3 -> {
                mBinding.ivAfb4
            }
            4 -> {
                mBinding.ivAfb5
            }
            else -> {
                mBinding.ivAfb1
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_toolbar_feedback, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var ret = true
        when (item.itemId) {
            // Opening the contact page goes through canBack, so unsent text or uploads trigger the
            // same confirmation and remote deletion as the back button.
            R.id.menuFtmContact -> {
                canBack {
                    AGSettingPageUtils.openContact(this@AGFeedBackActivity)
                }
            }
            else -> ret = super.onOptionsItemSelected(item)
        }
        return ret
    }

    /**
     * Builds the spinner and the upload manager, then wires the text counter, the slot clicks and
     * the commit button.
     */
    private fun initData() {
        initSpinner()
        initQiniu()
        mBinding.edAfbProblem.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val currentLength = s.length
                // Example: with a maximum of 1000 and 990 characters already typed, pasting 30
                // more gives 1020. The text is cut back to its first 1000 characters, and the
                // toast reports 20 characters removed.
                if (currentLength <= maxLength) {
                    mBinding.tvAfbCurrentText.text = "$currentLength/$maxLength"
                } else {
                    // 截断文本以不超过最大长度
                    val truncatedText =
                        mBinding.edAfbProblem.text.toString().substring(0, maxLength)
                    // setText calls onTextChanged again with a length of 1000, and that nested
                    // call updates the counter to "1000/1000".
                    mBinding.edAfbProblem.setText(truncatedText)
                    mBinding.edAfbProblem.setSelection(mBinding.edAfbProblem.length()) // 设置光标到末尾

                    // 获取截断的文本长度
                    val truncatedLength = currentLength - maxLength

                    // 显示提示消息
                    val message = getString(R.string.text_truncated, truncatedLength)
                    Toaster.show(message)
                }
                // The field's length after any truncation, so this call, which runs after the nested
                // one that setText triggers, leaves the button state right.
                refreshRequiredStatus(mBinding.edAfbProblem.length())
            }
            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
        // Cancel buttons delete the upload shown in their slot right away, with no confirmation
        // dialog.
        mBinding.ivAfbCancel1.setOnClickListener {
            deleteImage(1)
        }
        mBinding.ivAfbCancel2.setOnClickListener {
            deleteImage(2)
        }
        mBinding.ivAfbCancel3.setOnClickListener {
            deleteImage(3)
        }
        mBinding.ivAfbCancel4.setOnClickListener {
            deleteImage(4)
        }
        mBinding.ivAfbCancel5.setOnClickListener {
            deleteImage(5)
        }
        // A tap on a slot image either offers to delete that slot's upload or opens the picker,
        // depending on whether the slot is filled.
        mBinding.ivAfb1.setOnClickListener {
            addPic(1)
        }
        mBinding.ivAfb2.setOnClickListener {
            addPic(2)
        }
        mBinding.ivAfb3.setOnClickListener {
            addPic(3)
        }
        mBinding.ivAfb4.setOnClickListener {
            addPic(4)
        }
        mBinding.ivAfb5.setOnClickListener {
            addPic(5)
        }
        //click commit
        mBinding.btAfbCommit.setOnClickListener {
            // Commit does not call submit directly. The login launcher's success callback,
            // onLoginSuccess, calls submit.
            AGLoginUtils.v2StartLogin(this@AGFeedBackActivity,loginLauncher)
        }

    }

    /**
     * Fills the contact-type spinner from a string array. The selected item's text becomes
     * mContactPrefix, which submit uses both as the contact prefix and to choose a validator.
     */
    private fun initSpinner() {

        val defaultOptions: Array<String> = resources.getStringArray(R.array.social_media_options)

        // 创建ArrayAdapter，使用默认选项数组
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, defaultOptions)

        // 设置Adapter到Spinner
        mBinding.spinnerSocialMedia.adapter = adapter

        // 设置Spinner的选择监听器
        mBinding.spinnerSocialMedia.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // The option text is stored as shown, so validation in submit runs only when this
                // text equals one of the phone, email, WeChat or QQ strings.
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // 当一个项目被选择时，将该项作为mContactPrefix的值
                    mContactPrefix = parent.getItemAtPosition(position).toString()
                }

                // With no selection, the prefix falls back to the first option in the array.
                override fun onNothingSelected(parent: AdapterView<*>) {
                    // 将默认选项设置为mContactPrefix的值
                    mContactPrefix = defaultOptions[0]
                }
            }
    }


    /**
     * Must run before any upload, because uploadFileToQiniu uses uploadManager without checking
     * it.
     */
    private fun initQiniu() {
        val configuration = Configuration.Builder()
            .connectTimeout(90)           // 连接超时：90秒
            .useHttps(true)               // 使用HTTPS上传
            .useConcurrentResumeUpload(true)  // 使用并发分块上传
            .concurrentTaskCount(3)       // 并发上传线程数量：3
            .responseTimeout(90)          // 服务器响应超时：90秒
            .zone(FixedZone.zone0)        // 指定地区空间
            .build()

        // 获取上传对象
        uploadManager = UploadManager(configuration)

    }

    /**
     * A slot counts as filled when at least indexAdd1 uploads exist. Example: with 2 uploads,
     * tapping slot 2 asks to delete it, while tapping slot 3 offers the photo or video picker.
     */
    private fun addPic(indexAdd1: Int) {
        if (mNetSelects.size>= indexAdd1) {
            AGDialogUtils.showConfirmDelete(this@AGFeedBackActivity) {
                deleteImage(indexAdd1)
            }
            return
        }
        AGBottomDialogUtils.showSelectPicOrVideo(
            this,
            {
                //跳转选择视频的页面
                selectMedia(true)
            },
            {
                selectMedia(false)
            },
        )
    }

    /**
     * Asks for the media-read permission for the chosen type together with CAMERA. The gallery
     * opens only when all of them are granted.
     */
    private fun selectMedia(isVideo: Boolean) {

        val permission = if (isVideo) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_MEDIA_IMAGES
        val title = if (isVideo) R.string.choose_video else R.string.choose_image
        XXPermissions.with(this)
            .permission(permission, Manifest.permission.CAMERA)
            .interceptor(
                XXPermissionInterceptor(
                    getString(R.string.feed_back),
                    getString(R.string.feed_back_usage)
                )
            )
            .request { grantedList: MutableList<String>, allGranted: Boolean ->
                if (allGranted) {
                    // The gallery limit is the space left: 5 minus the entries already in
                    // mLocalSelect. Example: with 2 uploaded, at most 3 can be picked.
                    Gallery.startGallery(
                        this@AGFeedBackActivity,
                        GalleryUtils.createGalleryConfigs(
                            this@AGFeedBackActivity,
                            isVideo,
                            maxPic - mLocalSelect.size,
                            true
                        ),
                        GalleryUtils.createMaterialGalleryConfig(
                            this@AGFeedBackActivity,
                            title
                        ),
                        MaterialGalleryActivity::class.java,
                        galleryLauncher
                    )
                } else {
                    // On any refusal, a toast asks for permission and the app's permission
                    // settings page opens for both permissions.
                    Toaster.showLong(R.string.permission_please)
                    XXPermissions.startPermissionActivity(
                        this@AGFeedBackActivity,
                        arrayOf(
                            permission,
                            Manifest.permission.CAMERA,
                        )
                    )
                }
            }

    }

    /**
     * Runs only from the login success callback. Checks run in this order: length, empty text,
     * required image, then contact format. The first failure shows a toast and stops.
     */
    fun submit() {
        val content = mBinding.edAfbProblem.text.toString().trim()
        // A non-empty contact is sent as "<prefix>-<input>", and an empty one is sent as an empty
        // string. Format is checked only for the four known prefixes, so any other option text
        // passes unchecked.
        val contactInput = mBinding.edAfbContact.text.toString().trim()
        // 拼接 contact
        val contact = if (TextUtils.isEmpty(contactInput)){
            ""
        } else {
            "$mContactPrefix-$contactInput"
        }

        // These checks use the trimmed text, and a trimmed length of more than maxLength stops
        // submission.
        if (content.length > maxLength) {
            Toaster.show(R.string.feed_word_more_1000)
            return
        } else if (content.isEmpty()) {
            Toaster.show(this@AGFeedBackActivity.getString(R.string.feed_text_not_allow_empty))
            return
        } else if (isRequireImage && mNetSelects.size == 0) {
            Toaster.show(this@AGFeedBackActivity.getString(R.string.feed_image_not_allow_empty))
            return
        } else if (contactInput.isNotEmpty()) {
            // 需要检查输入项
            if (mContactPrefix == getString(R.string.phone)) {
                if (!RegularUtils.validatePhone(contactInput)) {
                    var format = String.format(
                        getString(R.string.feed_contact_error),
                        getString(R.string.phone)
                    )
                    Toaster.show(format)
                    return
                }
            } else if (mContactPrefix == getString(R.string.email)) {
                if (!RegularUtils.validateEmail(contactInput)) {
                    var format = String.format(
                        getString(R.string.feed_contact_error),
                        getString(R.string.email)
                    )
                    Toaster.show(format)
                    return
                }
            } else if (mContactPrefix == getString(R.string.wechat)) {
                if (!RegularUtils.validateWeChat(contactInput)) {
                    var format = String.format(
                        getString(R.string.feed_contact_error),
                        getString(R.string.wechat)
                    )
                    Toaster.show(format)
                    return
                }
            } else if (mContactPrefix == getString(R.string.qq)) {
                if (!RegularUtils.validateQQ(contactInput)) {
                    var format =
                        String.format(getString(R.string.feed_contact_error), getString(R.string.qq))
                    Toaster.show(format)
                    return
                }
            }
        }
        val appName = AppUtils.getAppName(this)
        val mobileModel = PhoneUtil.getMobileModel(this)
        val systemVersion = PhoneUtil.getSystemVersion()
        var versionName = ""
        try {
            // A missing or unreadable version name is sent as an empty string rather than stopping
            // submission.
            versionName = packageManager.getPackageInfo(packageName, 0).versionName?.trim() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The device id is sent alongside the storage keys in mNetSelects, which stay in upload
        // order after any deletions.
        val accountXAnguoDeviceId = DeviceUtils.getUniqueDeviceId(this)
        showLoading()
        viewModel.feedBack(
            packageName,
            // 问题
            content,
            // 联系方式
            contact,
            appName,
            // 手机型号
            mobileModel,
            // 软件版本
            versionName,
            // 系统版本
            systemVersion,
            // 设备ID
            accountXAnguoDeviceId,
            category,
            mNetSelects,
            {
                dismissLoading()
                // The success dialog cannot be cancelled, so the only way out is the OK button,
                // which finishes the screen.
                MessageDialog.show(
                    getString(R.string.feedback_success),
                    getString(R.string.feedback_success_desc),
                    getString(android.R.string.ok)
                ).setOkButton { _, _ ->
                    finish()
                    false
                }.setCancelable(false)
            }, {
                dismissLoading()
                Toaster.show(it)
            }
        )
    }
}
