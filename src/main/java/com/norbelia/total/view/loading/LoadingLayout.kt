/*
 * Switches one FrameLayout between a content view and lazily inflated loading, empty and error
 * layouts, keeping exactly one visible. The content view comes from the single XML child or from
 * wrap(), and every view is cached in mLayouts by layout resource id or content view id. The show*
 * methods cancel any pending delayed loading, record the status, inflate a layout on first use,
 * make it visible and hide all the others. Empty and error text and images are stored, then pushed
 * into the view right away if it exists or at inflation otherwise. After a click on the error
 * layout, the next showLoading is delayed by 500 ms.
 */
package com.norbelia.total.view.loading

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.norbelia.total.R

class LoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.llStyleLoadingLayout
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Every view added to this layout, keyed by its layout resource id or, for the content, by its
     * view id; hideAllView walks this map.
     */
    private val mLayouts: MutableMap<Int, View> = HashMap()
    /**
     * Starts as content even though nothing has been shown yet.
     */
    private var mCurrentStatus = LAYOUT_TYPE_CONTENT
    lateinit var mInflater: LayoutInflater

    /**
     * 空布局
     */
    private var mEmptyResId = -1

    /**
     * 加载布局
     */
    private var mLoadingResId = -1

    /**
     * 错误布局
     */
    private var mErrorResId = -1

    /**
     * 直接的内容
     */
    private var mContentId = -1
    /**
     * Called once per layout on its first inflation; a later show that hits the cache does not
     * call it again.
     */
    private var mListener: OnInflaterLayoutListener? = null
    /**
     * Posted only by showLoading after an error-layout click, and removed by every show* call and
     * on detach.
     */
    lateinit var mShowLoadingRunnable: Runnable
    private var mEmptyText: String? = null
    private var mEmptyDrawable: Drawable? = null

    /**
     * 错误布局中显示的文字
     */
    private var mErrorText: String? = null

    /**
     * 错误布局中显示的图片
     */
    private var mErrorDrawable: Drawable? = null
    private var mErrorClickListener: OnErrorLayoutClickListener? = null
    private var mIsErrorClickLoading = false

    /**
     * Runs after the constructor, so the XML child is registered as content with the layout ids
     * already read from attributes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        //如果这里没有内容 即childCount=0 将在加载布局后再添加内容
        if (childCount == 0) {
            return
        }
        //至多有一个子view
        if (childCount > 1) {
            throw RuntimeException("LoadingLayout 只能包含一个contentView")
        }
        val contentView = getChildAt(0)
        setContentView(contentView)
    }

    /**
     * 设置内容
     */
    private fun setContentView(contentView: View) {
        // A content view without an id gets one, as -1 stands for "no content" in showContent.
        if (contentView.id == View.NO_ID) {
            contentView.id = View.generateViewId()
        }
        mContentId = contentView.id
        mLayouts[mContentId] = contentView
    }

    /**
     * @param loadingLayoutId 替换新的加载布局
     *
     * @return return 自身
     */
    fun setLoadingLayout(loadingLayoutId: Int): LoadingLayout {
        // Removes the cached old view from the map and the view tree; the new one is inflated on
        // the next showLoading, so a currently shown loading view simply disappears.
        if (mLoadingResId != loadingLayoutId) {
            //替换loadingLayout，删除原来的，缓存
            remove(mLoadingResId)
            mLoadingResId = loadingLayoutId
        }
        return this
    }

    /**
     * @param emptyLayoutId 替换新的空数据布局
     *
     * @return return 自身
     */
    fun setEmptyLayout(emptyLayoutId: Int): LoadingLayout {
        if (mEmptyResId != emptyLayoutId) {
            //替换emptyResId，删除原来的，缓存
            remove(mEmptyResId)
            mEmptyResId = emptyLayoutId
        }
        return this
    }

    /**
     * @param errorLayoutId 替换新的错误布局
     *
     * @return return 自身
     */
    fun setErrorLayout(errorLayoutId: Int): LoadingLayout {
        if (mErrorResId != errorLayoutId) {
            //替换errorResId，删除原来的，缓存
            remove(mErrorResId)
            mErrorResId = errorLayoutId
        }
        return this
    }

    /**
     * 显示加载布局
     */
    fun showLoading() {
        // Example: the user clicks the error layout, then showLoading runs. The flag is cleared
        // and loading is posted for 500 ms. If showContent comes 200 ms later, the post is removed
        // and the loading view never appears.
        removeCallbacks(mShowLoadingRunnable)
        if (mIsErrorClickLoading) {
            mIsErrorClickLoading = false
            //如果是错误点击之后，才需要延时显示加载页面
            postDelayed(mShowLoadingRunnable, 500)
            return
        }
        show(mLoadingResId, LAYOUT_TYPE_LOADING)
    }

    /**
     * 显示空数据布局
     */
    fun showEmpty() {
        // Cancels any delayed loading so it cannot cover the empty layout once it is shown.
        removeCallbacks(mShowLoadingRunnable)
        show(mEmptyResId, LAYOUT_TYPE_EMPTY)
    }

    /**
     * 显示错误布局
     */
    fun showError() {
        removeCallbacks(mShowLoadingRunnable)
        show(mErrorResId, LAYOUT_TYPE_ERROR)
    }

    /**
     * 显示内容
     */
    fun showContent() {
        removeCallbacks(mShowLoadingRunnable)
        // The content is shown, so a retry click no longer delays the next loading.
        mIsErrorClickLoading = false
        // With no content registered, the whole LoadingLayout goes GONE and every cached layout is
        // hidden.
        if (mContentId == -1) {
            //当初始化没有内容时，全部隐藏
            mCurrentStatus = LAYOUT_TYPE_CONTENT
            visibility = GONE
            hideAllView(-1)
        } else {
            visibility = VISIBLE
            show(mContentId, LAYOUT_TYPE_CONTENT)
        }
    }

    /**
     * 显示不同的布局
     *
     * @param layoutId new layout id
     */
    private fun show(layoutId: Int, type: Int) {
        // The status must be set before layout(), which uses it to choose whether to apply the
        // stored empty or error text and images on first inflation.
        mCurrentStatus = type
        visibility = VISIBLE
        // Holds whichever view belongs to layoutId, whatever its type.
        val errorLayout = layout(layoutId, type)
        //当显示错误布局时，如果设置了错误监听，给布局添加点击事件
        if (isShowError && mErrorClickListener != null) {
            // Replaces any earlier listener on the same cached error view, so repeated error shows
            // do not stack handlers. The listener is read at click time and may have been cleared.
            errorLayout.setOnClickListener { v ->
                mErrorClickListener?.let {
                    //点击重试之后，下一次显示加载布局时延时显示
                    mIsErrorClickLoading = true
                    it.onClick(v)
                }
            }
        }
        errorLayout.visibility = VISIBLE
        hideAllView(layoutId)
    }

    /**
     * 隐藏其他布局
     *
     * @param ignoreLayoutId ignoreLayoutId
     */
    private fun hideAllView(ignoreLayoutId: Int) {
        // When the id is not a key, as with -1 from showContent, ignoreView is null and every view
        // is hidden.
        val ignoreView = mLayouts[ignoreLayoutId]
        for (v in mLayouts.values) {
            if (v != ignoreView) {
                v.visibility = GONE
            }
        }
    }

    /**
     * An id with no cached view, such as one never shown, is ignored.
     */
    private fun remove(layoutId: Int) {
        if (mLayouts.containsKey(layoutId)) {
            removeView(mLayouts.remove(layoutId))
        }
    }

    /**
     * Inflates without attaching so the view gets this FrameLayout's layout params, then adds it
     * GONE and leaves it to show() to make it visible.
     */
    private fun layout(layoutId: Int, type: Int): View {
        if (mLayouts.containsKey(layoutId)) {
            return mLayouts[layoutId]!!
        }
        val view = mInflater.inflate(layoutId, this, false)
        view.visibility = GONE
        addView(view)
        mLayouts[layoutId] = view
        // The setters look the view up in mLayouts, so they must run after the put above.
        if (isShowEmpty) {
            setEmptyText(mEmptyText)
            setEmptyDrawable(mEmptyDrawable)
        } else if (isShowError) {
            setErrorText(mErrorText)
            setErrorDrawable(mErrorDrawable)
        }
        if (mListener != null) {
            mListener!!.onInflate(layoutId, view, type)
        }
        return view
    }

    /**
     * 当前是否显示的错误布局
     *
     * @return true是
     */
    val isShowError: Boolean
        get() = mCurrentStatus == LAYOUT_TYPE_ERROR

    /**
     * 当前是否显示的加载布局
     *
     * @return true是
     */
    val isShowLoading: Boolean
        get() = mCurrentStatus == LAYOUT_TYPE_LOADING

    /**
     * 当前是否显示的空数据布局
     *
     * @return true是
     */
    val isShowEmpty: Boolean
        get() = mCurrentStatus == LAYOUT_TYPE_EMPTY

    /**
     * 当前是否显示的内容布局
     *
     * @return true是
     */
    val isShowContent: Boolean
        get() = mCurrentStatus == LAYOUT_TYPE_CONTENT

    /**
     * 设置空数据中的文字
     *
     * @param emptyText emptyText
     */
    fun setEmptyText(emptyText: String?) {
        mEmptyText = emptyText
        // The value is always stored, but only a non-empty text reaches an inflated view, so
        // clearing the text leaves the old text on screen.
        if (!TextUtils.isEmpty(mEmptyText)) {
            val emptyLayout = mLayouts[mEmptyResId]
            if (emptyLayout != null) {
                val textView = emptyLayout.findViewById<TextView>(R.id.custom_ll_empty_text)
                if (textView != null) {
                    textView.text = mEmptyText
                }
            }
        }
    }

    /**
     * 设置空数据布局中的图片
     *
     * @param emptyDrawable emptyDrawable
     */
    fun setEmptyDrawable(emptyDrawable: Drawable?) {
        mEmptyDrawable = emptyDrawable
        // A null drawable is stored but leaves the current image in place.
        if (mEmptyDrawable != null) {
            val emptyLayout = mLayouts[mEmptyResId]
            if (emptyLayout != null) {
                val imageView = emptyLayout.findViewById<ImageView>(R.id.custom_ll_empty_image)
                if (imageView != null) {
                    imageView.setImageDrawable(mEmptyDrawable)
                }
            }
        }
    }

    /**
     * 设置错误布局文字
     *
     * @param errorText errorText
     */
    fun setErrorText(errorText: String?) {
        mErrorText = errorText
        if (!TextUtils.isEmpty(mErrorText)) {
            val errorLayout = mLayouts[mErrorResId]
            if (errorLayout != null) {
                val textView = errorLayout.findViewById<TextView>(R.id.custom_ll_error_text)
                if (textView != null) {
                    textView.text = mErrorText
                }
            }
        }
    }

    /**
     * 设置错误布局图片
     *
     * @param errorDrawable errorDrawable
     */
    fun setErrorDrawable(errorDrawable: Drawable?) {
        mErrorDrawable = errorDrawable
        if (mErrorDrawable != null) {
            val errorLayout = mLayouts[mErrorResId]
            if (errorLayout != null) {
                // A custom error layout without this image id is tolerated, and the image is then
                // silently skipped.
                val imageView: ImageView? = errorLayout.findViewById(R.id.custom_ll_error_image)
                if (imageView != null) {
                    imageView.setImageDrawable(mErrorDrawable)
                }
            }
        }
    }

    /**
     * 设置监听
     *
     * @param listener listener
     */
    fun setOnInflaterLayoutListener(listener: OnInflaterLayoutListener?): LoadingLayout {
        // Affects only layouts inflated after this call.
        mListener = listener
        return this
    }

    /**
     * The click handler reads this field at click time, so a new listener applies at once to a
     * handler already attached, and null turns that handler into a no-op.
     */
    fun setOnErrorLayoutClickListener(listener: OnErrorLayoutClickListener?): LoadingLayout {
        mErrorClickListener = listener
        return this
    }

    override fun onDetachedFromWindow() {
        // Stops a pending delayed loading from firing on a detached view.
        removeCallbacks(mShowLoadingRunnable)
        super.onDetachedFromWindow()
    }

    interface OnInflaterLayoutListener {
        /**
         * 当布局加载，填充到屏幕上调用
         *
         * @param layoutId layoutId
         * @param layout   layout
         */
        fun onInflate(layoutId: Int, layout: View, type: Int)
    }

    interface OnErrorLayoutClickListener {
        fun onClick(view: View)
    }

    companion object {
        /**
         * Stored in mCurrentStatus and passed to OnInflaterLayoutListener.onInflate as its type.
         */
        const val LAYOUT_TYPE_CONTENT = 0
        const val LAYOUT_TYPE_LOADING = 1
        const val LAYOUT_TYPE_ERROR = 2
        const val LAYOUT_TYPE_EMPTY = 3

        /**
         * 对View进一步包裹
         *
         * @param contentView contentView
         */
        fun wrap(contentView: View?): LoadingLayout {
            if (contentView == null) {
                throw RuntimeException("content view can not be null")
            }
            // The content view must already have a parent ViewGroup, or this cast throws.
            val parentView = contentView.parent as ViewGroup
            val lp = contentView.layoutParams
            val index = parentView.indexOfChild(contentView)
            parentView.removeView(contentView)
            val layout = LoadingLayout(contentView.context)
            // Reusing the old index and layout params puts the wrapper exactly where the content
            // view was.
            parentView.addView(layout, index, lp)
            //先添加为子view，再记录为内容
            layout.addView(contentView)
            layout.setContentView(contentView)
            return layout
        }
    }

    /**
     * Declared after all property initializers, so it runs last and overwrites the -1 defaults;
     * moving it above them would let those defaults win.
     */
    init {
        mShowLoadingRunnable = Runnable { show(mLoadingResId, LAYOUT_TYPE_LOADING) }
        mInflater = LayoutInflater.from(context)
        // Values resolve from XML attrs, then the theme's llStyleLoadingLayout, then
        // LoadingLayoutStyle, and missing layout ids fall back to the bundled layouts.
        val a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyleAttr, R.style.LoadingLayoutStyle)
        mEmptyResId = a.getResourceId(R.styleable.LoadingLayout_llEmptyLayoutId, R.layout._loading_layout_empty)
        mLoadingResId = a.getResourceId(R.styleable.LoadingLayout_llLoadingLayoutId, R.layout._loading_layout_loading)
        mErrorResId = a.getResourceId(R.styleable.LoadingLayout_llErrorLayoutId, R.layout._loading_layout_error)
        mEmptyText = a.getString(R.styleable.LoadingLayout_llEmptyText)
        mEmptyDrawable = a.getDrawable(R.styleable.LoadingLayout_llEmptyImage)
        mErrorText = a.getString(R.styleable.LoadingLayout_llErrorText)
        mErrorDrawable = a.getDrawable(R.styleable.LoadingLayout_llErrorImage)
        // The TypedArray is recycled only after every value has been copied into fields.
        a.recycle()
    }
}
