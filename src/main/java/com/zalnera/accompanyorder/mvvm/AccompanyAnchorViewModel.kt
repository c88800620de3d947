/*
 * Loads the paged accompany anchor list for a skill and gender, keeps each gender's pages in
 * memory, and drives a daily match dialog and exposure reports from a RecyclerView's scrolling.
 * getAnchorList decides on each call whether to serve a cached list, clear the caches, or fetch a
 * page. It then publishes the result through refreshList, loadMoreList and loadFinish, which the
 * UI observes through the getters. Paging relies on a per-gender performanceId cursor taken from
 * each response, and on the scope of the last request, which later calls may cancel. The listener
 * from getScrollListener posts showDailyMatchDialog from the stored show time and layout
 * positions, and calls postItemExposureEvent when scrolling stops.
 */
package com.zalnera.accompanyorder.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.social.request.RequestAccompanyOrderList
import com.dordalio.protocol.social.response.ResponseAccompanyOrderList
import com.dordalio.protocol.social.service.AccompanyOrderServiceClient
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.accompanyorder.utils.AccompanyOrderSpUtils
import com.zalnera.base.model.beans.adv.MediaAdv
import com.zalnera.base.model.beans.adv.MediaAdvItemModel
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.UnPeekLiveData
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Response items whose type equals this value are built as banner ads; every other type, including
 * a missing one, becomes an anchor card.
 */
private const val ITEM_TYPE_BANNER  = 2

/**
 * getAnchorList compares only against the banner type, so this value and a null type both reach
 * the card branch.
 */
private const val ITEM_TYPE_CARD  = 1

class AccompanyAnchorViewModel : BaseV2ViewModel() {
    private val TAG = "accompany_home"
    /**
     * The client is built on the first access to orderService and configured once with
     * getIDLConfig(); every later request reuses it.
     */
    private val orderServiceLazy = lazy {
        AccompanyOrderServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val orderService: AccompanyOrderServiceClient
        get() = orderServiceLazy.value
    /**
     * Receiver scope of the most recent request, kept so that the next refresh or gender switch
     * can cancel it; it stays null until the first fetch starts.
     */
    private var scope: CoroutineScope? = null

    /**
     * Per-gender paging cursors, copied from the performanceId of the last successful response; an
     * empty string restarts that gender from its first page.
     */
    private var performanceIdForGender0 = ""
    private var performanceIdForGender1 = ""

    /**
     * refreshList replaces the whole list, loadMoreList carries only the page to append, and
     * loadFinish is true once the last page has been reached.
     */
    private val refreshList: MutableLiveData<List<ItemBean?>?> = MutableLiveData()
    private val loadMoreList: MutableLiveData<List<ItemBean?>?> = MutableLiveData()
    private val loadFinish: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The scroll listener sets this to true, and it does not fire again while the value is still
     * true.
     */
    private val showDailyMatchDialog: UnPeekLiveData<Boolean> = UnPeekLiveData()

    /**
     * Pages accumulated per gender; while a cache is non-empty, a refresh or gender switch for
     * that gender is served from it without any request.
     */
    private val anchorListGender0 = mutableListOf<ItemBean?>()
    private val anchorListGender1 = mutableListOf<ItemBean?>()
    /**
     * -1 matches no gender, so the first call always takes the gender-switch branch.
     */
    private var lastGender = -1

    /**
     * 加载指定条件的主播列表
     * @param skillId 主播的技能标签 id
     * @param gender 性别
     * @param loadState 加载的列表状态
     *                  为 2 或切换性别时，有缓存则优先使用缓存
     *                  0 清空缓存
     *                  1 加载更多
     */
    fun getAnchorList(skillId: Long, gender: Int, loadState: Int) {
        // Any load other than a same-gender load-more cancels the in-flight request, so a late page
        // from the old query cannot land after the new list.
        if (loadState != 1 || lastGender != gender) {
            scope?.apply {
                if (isActive) {
                    cancel()
                    Logz.tag(TAG).w("getAnchorList cancel. skillId = $skillId, gender = $gender")
                }
            }
        }
        // Example: the user switches from gender 1 to gender 0, which has 40 cached items. The 40
        // items are emitted, loadFinish is set to false so paging resumes from the stored gender 0
        // cursor, and no request is made. lastGender is updated even on a cache miss, so the next
        // load-more for this gender counts as paging.
        if (loadState == 2 || lastGender != gender) {
            lastGender = gender
            when (gender) {
                1 -> {
                    if (anchorListGender1.isNotEmpty()) {
                        Logz.tag(TAG).i("getAnchorList cache. skillId = $skillId, gender = $gender, size = ${anchorListGender1.size}")
                        refreshList.value = anchorListGender1
                        loadFinish.value = false
                        return
                    }
                }
                0 -> {
                    if (anchorListGender0.isNotEmpty()) {
                        Logz.tag(TAG).i("getAnchorList cache. skillId = $skillId, gender = $gender, size = ${anchorListGender0.size}")
                        refreshList.value = anchorListGender0
                        loadFinish.value = false
                        return
                    }
                }
            }
        }
        // Clearing both caches also means a later switch to the other gender fetches fresh data
        // instead of showing old pages.
        if (loadState == 0) {
            anchorListGender0.clear()
            anchorListGender1.clear()
        }
        // Any non-paging load restarts the requested gender's cursor (both when caches are
        // cleared); the in-flight request was already cancelled above.
        if (loadState != 1) {
            if (gender != 1 || loadState == 0) performanceIdForGender0 = ""
            if (gender == 1 || loadState == 0) performanceIdForGender1 = ""
        }
        PPLogUtil.logTagged(
            TAG,
            "getAnchorList start. skillId = $skillId, gender = $gender, loadState = $loadState, performanceId = $performanceIdForGender1"
        )
        // The first lambda sends the request, the second handles an ITResponse, and the third
        // handles a ResponseThrowable.
        idlFetch(
            {
                // Records this request's scope so that a later call can cancel it; it is
                // overwritten on every fetch.
                scope = this
                // Gender 0 sends its own cursor, while every other gender value sends the gender 1
                // cursor.
                orderService.accompanyOrderAnchorList(
                    RequestAccompanyOrderList(
                        skillId,
                        gender,
                        if (gender == 0) performanceIdForGender0 else performanceIdForGender1
                    )
                )
            },
            { responseAccompanyOrderList: ITResponse<ResponseAccompanyOrderList> ->
                val newList = mutableListOf<ItemBean?>()
                // Null data or a null anchorList gives an empty newList, which still replaces the
                // shown list on a refresh.
                responseAccompanyOrderList.data?.anchorList?.forEach {
                    // A null type defaults to 1, so untyped items become cards.
                    if ((it.type ?: 1) == ITEM_TYPE_BANNER) {
                        newList.add(MediaAdvItemModel.toMediaAdvItemModel(MediaAdv.from(it.banner)))
                    } else {
                        newList.add(AccompanyAnchorCardInfo.parseFrom(it.anchorCard))
                    }
                }

                // The same newList goes to the UI and into the cache, so the cache holds every
                // page in the order received.
                if (loadState == 1) {
                    loadMoreList.value = newList
                } else {
                    refreshList.value = newList
                }

                // Gender 1 results go to the gender 1 cache, and any other value goes to gender
                // 0's. A null performanceId is stored as empty, which restarts paging on the next
                // load-more.
                if (gender == 1) {
                    anchorListGender1.addAll(newList)
                    performanceIdForGender1 = responseAccompanyOrderList.data?.performanceId ?: ""
                } else {
                    anchorListGender0.addAll(newList)
                    performanceIdForGender0 = responseAccompanyOrderList.data?.performanceId ?: ""
                }

                // Null data or a null lastPage counts as more pages being available.
                loadFinish.value = responseAccompanyOrderList.data?.lastPage == true
                Logz.tag(TAG).i("getAnchorList success. code = ${responseAccompanyOrderList.code}, skillId = $skillId, gender = $gender, size = ${responseAccompanyOrderList.data?.anchorList?.size}, lastPage = ${responseAccompanyOrderList.data?.lastPage}, new performanceId = ${responseAccompanyOrderList.data?.performanceId}")
            },
            { error: ResponseThrowable ->

                // On a refresh failure the list is emptied and paging is stopped; a failed
                // load-more keeps the list and leaves paging open.
                if (loadState != 1) {
                    refreshList.value = ArrayList()
                }
                loadFinish.value = loadState != 1
                Logz.tag(TAG).e("getAnchorList error. skillId = $skillId, gender = $gender, code = ${error.errCode}, msg = ${error.errMessage}")

            }
        )
    }

    /**
     * The UI observes these read-only views; values are set only by getAnchorList and the scroll
     * listener.
     */
    fun getLoadFinishLiveData(): LiveData<Boolean> {
        return loadFinish
    }

    fun getLoadMoreListLiveData(): LiveData<List<ItemBean?>?> {
        return loadMoreList
    }

    fun getRefreshListLiveData(): LiveData<List<ItemBean?>?> {
        return refreshList
    }

    /**
     * The listener captures skillId, skillName and showBoxCount when it is created; showBoxCount
     * is the item count, meaning the last visible position plus one, needed to trigger the dialog.
     */
    fun getScrollListener(skillId: Long, skillName: String, showBoxCount: Int): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 仅在未选择技能时弹出每日匹配弹窗
                if (skillId != 0L) {
                    return
                }

                if (ModuleServiceUtil.VoiceCallService.voiceMatchModuleService
                        .isCalling()
                ) {
                    return
                }

                if (!ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService
                        .isAccompanyOnlineFragmentResume()
                ) {
                    return
                }

                // A stored time of 0 or less counts as interval type 1, so a first-ever scroll can
                // qualify; the listener continues only when TimeTransUtils.getIntervalType gives 1
                // or 2.
                val lastShowTime: Long =
                    AccompanyOrderSpUtils.getDailyShowHomeMatchTime()
                val currTime = System.currentTimeMillis()
                val showInterval =
                    if (lastShowTime > 0) TimeTransUtils.getIntervalType(lastShowTime) else 1
                if (showInterval != 1 && showInterval != 2) {
                    return
                }
                val layoutManager = recyclerView.layoutManager
                val lastVisibleItemPosition: Int
                if (layoutManager is LinearLayoutManager) {
                    // Adding 1 turns the zero-based index into a count. With showBoxCount 6, a
                    // last visible index of 5 gives 6 and triggers the dialog.
                    lastVisibleItemPosition =
                        layoutManager.findLastVisibleItemPosition() + 1
                    if (showDailyMatchDialog.value != true) {
                        if (lastVisibleItemPosition >= showBoxCount) {
                            PPLogUtil.logTagged(
                                TAG,
                                "showDailyMatchDialog. lastVisibleItemPosition = $lastVisibleItemPosition"
                            )
                            // The time is saved before posting, so the next interval check is
                            // measured from this show.
                            AccompanyOrderSpUtils.setDailyShowHomeMatchTime(currTime)
                            showDailyMatchDialog.value = true
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so exposure is reported once scrolling
                // stops rather than on every scroll frame.
                if (newState == 0) {
                    postItemExposureEvent(recyclerView, skillName)
                }
            }
        }
    }

    fun getShowDailyMatchDialogLiveData(): LiveData<Boolean> {
        return showDailyMatchDialog
    }

    /**
     * Only anchor cards that pass ViewUtils.isViewVisibleHeightRatio at 0.8f are reported. Banners
     * are skipped, and so is everything when the adapter is not an LzMultipleItemAdapter. Nothing
     * records what was already sent, so each idle state reports the visible cards again.
     */
    fun postItemExposureEvent(recyclerView: RecyclerView, skillName: String) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }

        // When no children are laid out, both positions are RecyclerView.NO_POSITION (-1), so the
        // loop checks only -1 and finds no view.
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            val childView = layoutManager.findViewByPosition(index)
            if (childView != null && ViewUtils.isViewVisibleHeightRatio(childView, 0.8f)) {
                val item = (recyclerView.adapter as? LzMultipleItemAdapter<*>)?.getItem(index)
                if (item is AccompanyAnchorCardInfo) {
                    AccompanyOrderCobubUtils.exposeLoveAnchorCard(item.userInfo.userId, skillName)
                }
            }
        }
    }

}
