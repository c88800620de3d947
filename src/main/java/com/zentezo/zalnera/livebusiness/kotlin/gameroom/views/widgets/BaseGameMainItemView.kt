/*
 * Builds a titled section whose body is a RecyclerView, used either directly or inside a load-more
 * layout. Each constructor runs initViews, which inflates the layout and picks the list container
 * depending on whether createLoadMoreProvider returns a provider. Subclasses supply the layout
 * manager, adapter, optional decoration and option views: ready binds them once, and
 * reloadListView binds them again. The loading flag set by the load-more listener stays true until
 * stopLoading is called. Title, icon, tag, options and empty state are drawn by looking up child
 * views of the inflated layout.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

abstract class BaseGameMainItemView : RelativeLayout {

    /**
     * Makes ready bind only on its first call; reloadListView does not check it.
     */
    var initFrist = false

    //标题图标的加载配置
    var imageLoadOption: ImageLoaderOptions? = null

    /**
     * Holds the adapter from the latest setupRecyclerView call, which is the one notifyListChanged
     * refreshes.
     */
    var mAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Set once in initViews, either to the plain list or to the list inside the inflated refresh
     * layout.
     */
    var mRecyclerView: RecyclerView? = null
    private var mRefreshLoadRecyclerLayout: RefreshLoadRecyclerLayout? = null
    private var mItemDecoration: RecyclerView.ItemDecoration? = null
    private var mOnLoadMoreItemProvider: OnLoadMoreItemProvider? = null

    //是否存在 provider，即是否可加载更多
    private var hasProvider = false

    //是否正在加载更多
    private var loading = false

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    /**
     * Binds the layout manager, decoration and adapter on the first call; later calls return at
     * once.
     */
    fun ready() {

        if (initFrist) {
            return
        }

        initFrist = true

        setupRecyclerView()
    }

    abstract fun getContentLayoutManager(): RecyclerView.LayoutManager

    open fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    abstract fun getContentAdapter(): RecyclerView.Adapter<*>

    open fun onAdapterBound() {

    }

    open fun onPostInit() {
    }

    /**
     * Each call replaces the previously added decoration and binds a fresh adapter.
     */
    private fun setupRecyclerView() {
        mRecyclerView?.layoutManager = getContentLayoutManager()

        // Removing the previous decoration first keeps repeated rebinds from stacking copies of it
        // on the list.
        mItemDecoration?.let {
            mRecyclerView?.removeItemDecoration(it)
        }
        mItemDecoration = getItemDecoration()
        mItemDecoration?.let {
            mRecyclerView?.addItemDecoration(it)
        }

        mAdapter = getContentAdapter()
        mRecyclerView?.adapter = mAdapter

        // Runs after the new adapter is attached, so overrides can use mAdapter and mRecyclerView
        // together.
        onAdapterBound()
    }

    private fun initViews() {
        View.inflate(context, R.layout.view_make_game_main_item, this)

        // This open method runs from the base constructor, before any subclass property
        // initializers, so an override sees those properties uninitialized.
        mOnLoadMoreItemProvider = createLoadMoreProvider()
        if (mOnLoadMoreItemProvider == null) {
            hasProvider = false
            // Without a provider the plain list is shown and used directly, and the ViewStub is
            // never inflated.
            findViewById<RecyclerView>(R.id.rlGameListView)?.visibility = View.VISIBLE
            mRecyclerView = findViewById<RecyclerView>(R.id.rlGameListView)
        } else {
            hasProvider = true
            // With a provider the plain list is hidden and the stub is inflated. The refresh
            // layout allows load-more but not pull-to-refresh, and its inner list becomes
            // mRecyclerView.
            findViewById<RecyclerView>(R.id.rlGameListView)?.visibility = View.GONE
            mRefreshLoadRecyclerLayout = findViewById<ViewStub>(R.id.rlGameListRefreshViewStub)?.inflate() as RefreshLoadRecyclerLayout
            mRefreshLoadRecyclerLayout?.setCanLoadMore(true)
            mRefreshLoadRecyclerLayout?.setCanRefresh(false)
            mRecyclerView = mRefreshLoadRecyclerLayout?.swipeRecyclerView
            mRefreshLoadRecyclerLayout?.setOnRefreshLoadListener(object : RefreshLoadRecyclerLayout.OnRefreshLoadListener {

                override fun onRefresh(refreshAll: Boolean) {

                }

                override fun onLoadMore() {

                    // Set before the provider is called, so isLoading reports true and the layout
                    // should not request another page until stopLoading clears it.
                    loading = true

                    mOnLoadMoreItemProvider?.onLoadMoreDoing()
                }

                override fun isLoading(): Boolean {
                    return loading
                }

                override fun isLastPage(): Boolean {
                    // With no provider this reports the last page.
                    return mOnLoadMoreItemProvider?.getIsLastPage() ?: true
                }

                override fun showResult() {
                }
            })
        }

    }

    open fun createLoadMoreProvider(): OnLoadMoreItemProvider? {
        return null
    }

    fun notifyListChanged() {
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebinds with a fresh adapter from getContentAdapter, even if ready has already run.
     */
    fun reloadListView() {
        setupRecyclerView()
    }

    fun stopLoading() {
        // loading is only set through the load-more listener, so without a provider there is
        // nothing to clear.
        if (hasProvider) {
            loading = false
        }
    }

    fun setEmpty(emptyEnabled: Boolean) {
        showEmpty(emptyEnabled, "")
    }

    fun showEmpty(emptyEnabled: Boolean, emptyText: String) {
        // The text is set only when showing the empty layout; hiding it keeps whatever text was
        // set before.
        if (emptyEnabled) {
            findViewById<LinearLayout>(R.id.llEmptyLayout)?.visibility = View.VISIBLE
            mRecyclerView?.visibility = View.GONE
            findViewById<TextView>(R.id.mEmptyText)?.setText(emptyText)
        } else {
            findViewById<LinearLayout>(R.id.llEmptyLayout)?.visibility = View.GONE
            mRecyclerView?.visibility = View.VISIBLE
        }
    }

    open fun renderTitle(iconUrl: String, title: String) {
        // An empty icon URL hides the icon instead of loading an image.
        if (!TextUtils.isEmpty(iconUrl)) {
            findViewById<ImageView>(R.id.ivItemIcon).visibility = View.VISIBLE
            // Built on first use with a placeholder image, then reused by later calls.
            if (imageLoadOption == null) {
                imageLoadOption = ImageLoaderOptions.Builder().setPlaceholderRes(R.drawable.default_image).build()
            }
            LZImageLoader.getInstance().displayImage(iconUrl, findViewById<ImageView>(R.id.ivItemIcon), imageLoadOption)
        } else {
            findViewById<ImageView>(R.id.ivItemIcon).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvItemTabName).text = title
    }

    fun renderIcon(colorRes: Int, title: String) {
        // colorRes is applied as a background resource; the icon's visibility is not changed here.
        findViewById<ImageView>(R.id.ivItemIcon).setBackgroundResource(colorRes)
        findViewById<TextView>(R.id.tvItemTabName).text = title
    }

    /**
     * Appends the view from createOptionView to the options row and returns this, so calls can be
     * chained.
     */
    open fun addOption(tag: String, clickListenter: OnClickListener): BaseGameMainItemView {
        findViewById<LinearLayout>(R.id.llItemOptionsLayout)?.let {
            it.addView(createOptionView(tag, clickListenter))
        }
        return this
    }

    open fun addOption(tag: String, clickListenter: OnClickListener, lp: LinearLayout.LayoutParams): BaseGameMainItemView {
        findViewById<LinearLayout>(R.id.llItemOptionsLayout)?.let { it.addView(createOptionView(tag, clickListenter), lp) }
        return this
    }

    /**
     * Adds the given view as it is, then attaches the click listener to it.
     */
    open fun addOptionView(tag: String, view: View, clickListenter: OnClickListener): BaseGameMainItemView {
        findViewById<LinearLayout>(R.id.llItemOptionsLayout)?.addView(view)
        view.setOnClickListener(clickListenter)
        return this
    }


    abstract fun createOptionView(tag: String, clickListenter: OnClickListener): View

    fun renderTag(tagText: String) {
        // Each call shows the tag; nothing in this class hides it again.
        findViewById<TextView>(R.id.tvItemTabTag)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvItemTabTag)?.text = tagText
    }

    /**
     * Returned by createLoadMoreProvider. The refresh layout asks getIsLastPage before loading,
     * and onLoadMoreDoing starts the next page. loading stays true until stopLoading is called.
     */
    interface OnLoadMoreItemProvider {

        fun getIsLastPage(): Boolean

        fun onLoadMoreDoing()
    }
}
