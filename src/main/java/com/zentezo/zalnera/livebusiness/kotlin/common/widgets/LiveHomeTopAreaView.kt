/*
 * Hosts the top area of a live home tab and shows its official cards in a LiveHomeOfficalView
 * placed in the binding's topContainer. On construction it looks up HomeLiveRoomViewModel through
 * ViewModelFinder and then observes the official-cards LiveData with an owner from
 * LifecycleOwnerRegistry.attach. Results are accepted only for the tab id given to setTabName, so
 * setTabName must run before data arrives. The card view is rebuilt only when the card count
 * crosses the threshold. Resume and pause start and stop the card view.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.mvvm.view.ext.ViewModelFinder
import com.zentezo.zalnera.live.livehome.bean.LiveHomeOfficalCardInfoResult
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.dorvinia.cylavik.livebusiness.R
import android.view.LayoutInflater
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewHomeTopAreaBinding

/**
 * 直播首页顶部区域
 */
class LiveHomeTopAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Stays null until the first non-empty result for this tab arrives.
     */
    private var mOfficalView: LiveHomeOfficalView? = null

    private var mViewModel: HomeLiveRoomViewModel? = null

    private var mCurrentOfficalSize = 0
    private var mTabName = ""
    private var mTabId = ""

    private val vb = LiveViewHomeTopAreaBinding.inflateWithParent(LayoutInflater.from(context), this, true)

    init {

        ViewModelFinder.findViewModel(this, HomeLiveRoomViewModel::class.java) {
            initData(it)
        }
    }

    /** The tab shows: its official cards turn. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mOfficalView?.start()
    }

    /** The tab hides: its official cards stop. */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mOfficalView?.stop()
    }

    fun setTabName(tabId: String, tabName: String) {
        mTabId = tabId
        mTabName = tabName
    }

    private fun initData(viewModel: HomeLiveRoomViewModel) {
        mViewModel = viewModel
        onBindData()
    }

    private fun onBindData() {
        val owner = LifecycleOwnerRegistry.attach(this)
        mViewModel?.getOfficalCardsLiveData()?.observe(owner) { result ->
            updateOfficalCards(result)
        }
    }

    private fun updateOfficalCards(result: LiveHomeOfficalCardInfoResult) {
        // Until setTabName runs, mTabId is "", so results for any real tab are dropped.
        if (mTabId != result.exId) {
            return
        }
        // Empty data only hides the card view. It keeps the view and mCurrentOfficalSize for the
        // next result.
        if (null == result.officalCards || result.officalCards.isEmpty()) {
            mOfficalView?.let {
                it.gone()
            }
            return
        }
        //卡片数是否达到阈值
        val isOverOfficalThreashold = result.officalCards!!.size >= OFFICIAL_COUNT_THRESHOLD
        val isCurrentOverOfficalThreashold = mCurrentOfficalSize >= OFFICIAL_COUNT_THRESHOLD
        //当前view为空，或卡片数跨过阈值时重新创建
        if (mOfficalView == null || (isOverOfficalThreashold != isCurrentOverOfficalThreashold)) {
            mCurrentOfficalSize = result.officalCards!!.size
            mOfficalView?.let {
                // The old view is stopped before it is removed, so it stops turning once it is
                // detached.
                it.stop()
                vb.topContainer.removeView(it)
            }

            mOfficalView = LiveHomeOfficalView(context)
            mOfficalView?.setTabName(mTabId, mTabName)
            vb.topContainer.addView(mOfficalView)
        }
        mOfficalView?.let {
            it.visible()
        }
        mOfficalView?.setOfficalCards(result.officalCards!!)
    }

    companion object {
        private const val OFFICIAL_COUNT_THRESHOLD = 3
    }
}
