/*
 * Loads pages of messages for a list screen and sends follow or unfollow requests, each result
 * delivered through its own LiveData. Refresh and load-more share the performanceId field: refresh
 * resets it to empty before the request, and any reply that carries one overwrites it, so a
 * load-more call sends the value from the latest reply. Both page requests build a PageResult from
 * the reply's messages and last-page flag only when rcode is 0. If getModel returns null, no
 * request is sent and the LiveData is returned unchanged.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.model.TrendMessageListModel
import com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.component.TrendMessageListComponent
import com.zalnera.common.mvvm.bean.PageResult
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.common.base.models.bean.social.PPMessage
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class TrendCommentListViewModel : BaseViewModel(), TrendMessageListComponent.IViewModel {
	/**
	 * Request type codes passed to fetchRequestPPGetMessageList: 1 for refresh, 2 for loading
	 * more.
	 */
	private val pullType = 1
	private val loadMoreType = 2
	private var performanceId: String = ""

	private val refreshResult = MutableLiveData<PageResult<PPMessage>>()

	private val loadMoreResult = MutableLiveData<PageResult<PPMessage>>()

	override fun createModel(): TrendMessageListModel {
		return TrendMessageListModel()
	}

	override fun requestRefreshMessage(messageType: Int): LiveData<PageResult<PPMessage>> {
		// Refresh always sends an empty performanceId; the value from its reply is kept for the
		// next requestLoadMoreMessage.
		performanceId = ""
		(getModel() as TrendMessageListModel?)?.fetchRequestPPGetMessageList(messageType, pullType, performanceId, object : com.zalnera.common.mvvm.life.LifecycleCallback<ZalneRaBusiness.ResponsePPGetMessageList>() {
			override fun onSuccess(response: ZalneRaBusiness.ResponsePPGetMessageList) {
				if (response.hasPrompt()) {
					PromptUtil.getInstance().showPrompt(response.prompt)
				}
				if (response.hasPerformanceId()) {
					performanceId = response.performanceId
				}
				if (response.hasRcode() && response.rcode == 0) {
					val data = ArrayList<PPMessage>()
					// isEnd stays false when the reply has no last-page flag, so the page is
					// reported as not the last.
					var isEnd = false
					if (response.hasIsLastPage()) {
						isEnd = response.isLastPage
					}
					data.addAll(PPMessage.from(response.messagesList))
					refreshResult.b(PageResult(isEnd, data))
				}
			}
		})
		return refreshResult
	}

	override fun requestLoadMoreMessage(messageType: Int): LiveData<PageResult<PPMessage>> {
		(getModel() as TrendMessageListModel?)?.fetchRequestPPGetMessageList(messageType, loadMoreType, performanceId, object : com.zalnera.common.mvvm.life.LifecycleCallback<ZalneRaBusiness.ResponsePPGetMessageList>() {
			override fun onSuccess(response: ZalneRaBusiness.ResponsePPGetMessageList) {
				if (response.hasPrompt()) {
					PromptUtil.getInstance().showPrompt(response.prompt)
				}
				if (response.hasPerformanceId()) {
					performanceId = response.performanceId
				}
				if (response.hasRcode() && response.rcode == 0) {
					val data = ArrayList<PPMessage>()
					var isEnd = false
					if (response.hasIsLastPage()) {
						isEnd = response.isLastPage
					}
					data.addAll(PPMessage.from(response.messagesList))
					loadMoreResult.b(PageResult(isEnd, data))
				}
			}
		})
		return loadMoreResult
	}

	private val followResult = MutableLiveData<Int>()
	private val followType = 1
	private val unfollowType = 2

	/**
	 * isFollowed true sends followType 1 and false sends unfollowType 2; the LiveData gets the
	 * reply's userRelation only when rcode is 0 and that field is present.
	 */
	override fun fetchFollowUser(isFollowed: Boolean, userId: Long): LiveData<Int> {
		(getModel() as TrendMessageListModel?)?.requestPPFollowUser(if (isFollowed) followType else unfollowType, userId, object : com.zalnera.common.mvvm.life.LifecycleCallback<ZalneRaBusiness.ResponsePPFollowUser>() {
			override fun onSuccess(response: ZalneRaBusiness.ResponsePPFollowUser) {
				if (response.hasPrompt()) {
					PromptUtil.getInstance().showPrompt(response.prompt)
				}
				if (response.hasRcode() && response.rcode == 0) {
					if (response.hasUserRelation()) {
						followResult.b(response.userRelation)
					}
				}
			}
		})
		return followResult
	}
}
