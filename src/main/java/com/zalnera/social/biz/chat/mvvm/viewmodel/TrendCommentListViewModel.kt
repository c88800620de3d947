/*
 * Runs a paged message list and a follow or unfollow action through the repository, publishing
 * successful results into LiveData. A refresh clears the stored performanceId and requests the
 * first page. Each response that carries a performanceId replaces the stored one, and load-more
 * sends the latest value. Each request method returns the same LiveData object on every call, so
 * observers receive every later result of that kind. A response without rcode 0 still shows its
 * prompt but leaves the LiveData unchanged, and if mRepository is not a
 * TrendMessageListRespository no request is sent.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.zalnera.social.biz.chat.mvvm.component.TrendMessageListComponent
import com.zalnera.social.biz.chat.mvvm.respository.TrendMessageListRespository
import com.dorvinia.cylavik.common.base.models.bean.social.PPMessage
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class TrendCommentListViewModel : BaseViewModel<TrendMessageListRespository>(), TrendMessageListComponent.IViewModel {

    /**
     * Holds the token from the last response that had one; it is empty before any response and
     * whenever a refresh starts.
     */
    private var performanceId = ""

    // 刷新消息列表
    private val refreshType = 1
    // 加载更多消息
    private val loadMoreType = 2
    // 关注
    private val followType = 1
    // 取消关注
    private val unfollowType = 2

    /**
     * These are created once and returned by every call of their request method, so repeated calls
     * share one observable.
     */
    private var refreshResult = MutableLiveData<ListResult<PPMessage>>()
    private var loadMoreResult = MutableLiveData<ListResult<PPMessage>>()
    private var followResult = MutableLiveData<Int>()

    override fun requestRefreshMessage(type: Int): LiveData<ListResult<PPMessage>> {
        // Clearing the token first keeps a refresh from reusing the token of pages loaded earlier.
        performanceId = ""
        (mRepository as? TrendMessageListRespository)?.fetchRequestPPGetMessageList(type,  refreshType, performanceId, object : NetResultCallback<ZalneRaBusiness.ResponsePPGetMessageList>() {
            override fun onSuccess(rsp: ZalneRaBusiness.ResponsePPGetMessageList) {
                if (rsp.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(rsp.prompt)
                }
                if (rsp.hasPerformanceId()) {
                    performanceId = rsp.performanceId
                }
                // Only an explicit rcode of 0 publishes. A missing rcode is handled like an error.
                if (rsp.hasRcode() && rsp.rcode == 0) {
                    val items = ArrayList<PPMessage>()
                    // A missing isLastPage flag is treated as false, meaning the page is not the
                    // last.
                    val isLastPage = if (rsp.hasIsLastPage()) rsp.isLastPage else false
                    items.addAll(PPMessage.from(rsp.messagesList))
                    refreshResult.value = ListResult(isLastPage, items)
                }
            }
        })
        return refreshResult
    }

    /**
     * Sends the token stored by the previous refresh or load-more. Before any response has
     * arrived, the token is empty.
     */
    override fun requestLoadMoreMessage(type: Int): LiveData<ListResult<PPMessage>> {
        (mRepository as? TrendMessageListRespository)?.fetchRequestPPGetMessageList(type, loadMoreType, performanceId, object : NetResultCallback<ZalneRaBusiness.ResponsePPGetMessageList>() {
            override fun onSuccess(rsp: ZalneRaBusiness.ResponsePPGetMessageList) {
                if (rsp.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(rsp.prompt)
                }
                if (rsp.hasPerformanceId()) {
                    performanceId = rsp.performanceId
                }
                if (rsp.hasRcode() && rsp.rcode == 0) {
                    val items = ArrayList<PPMessage>()
                    val isLastPage = if (rsp.hasIsLastPage()) rsp.isLastPage else false
                    items.addAll(PPMessage.from(rsp.messagesList))
                    // Only the new page is published; this code does not merge it with earlier
                    // items.
                    loadMoreResult.value = ListResult(isLastPage, items)
                }
            }
        })
        return loadMoreResult
    }

    override fun fetchFollowUser(
        follow: Boolean,
        userId: Long
    ): LiveData<Int> {

        // Maps follow=true to 1 and follow=false to 2 for the repository request.
        val type = if (follow) followType else unfollowType

        (mRepository as? TrendMessageListRespository)?.requestPPFollowUser(type, userId, object : NetResultCallback<ZalneRaBusiness.ResponsePPFollowUser>() {
            override fun onSuccess(rsp: ZalneRaBusiness.ResponsePPFollowUser) {
                if (rsp.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(rsp.prompt)
                }
                // The relation value is published only when rcode is 0 and the response contains a
                // relation.
                if (rsp.hasRcode() && rsp.rcode == 0 && rsp.hasUserRelation()) {
                    followResult.value = rsp.userRelation
                }

            }
        })

        // Returned at once, before the request finishes; the value arrives later through the
        // callback.
        return followResult
    }

    override fun createRepository(): TrendMessageListRespository {
        return TrendMessageListRespository()
    }
}
