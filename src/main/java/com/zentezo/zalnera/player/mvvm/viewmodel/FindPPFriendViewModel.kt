/*
 * Backs a screen that lists chat partners. It loads a page of base infos by gender, loads one
 * partner's details by id, and sends a filter request for a partner, all through the repository.
 * Each response's prompt is handled first, and results reach observers only through the LiveData
 * fields. Each detail request's subscription is stored under its target id when it subscribes, so
 * cancelRequest can stop a detail request that is still in flight.
 */
package com.zentezo.zalnera.player.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import base.network.mvvm.rx.callback.ResponseCallback
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.bean.PPFriendBaseInfo
import com.zentezo.zalnera.player.bean.PPFriendDetailsInfo
import com.zentezo.zalnera.player.mvvm.component.FindPPFriendComponent
import com.zentezo.zalnera.player.mvvm.repository.FindPPFriendRepository
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.SparseLongArray
import io.reactivex.disposables.Disposable

/**
 * <p>描述：找陪聊页面-陪聊</p>
 */
class FindPPFriendViewModel : BaseViewModel<FindPPFriendRepository>(), FindPPFriendComponent.IViewModel {

    // 详情请求的订阅，按目标用户 id 保存，用于取消
    private val disposableList = SparseLongArray<Disposable>()

    var onPPFriendBaseInfo: MutableLiveData<List<PPFriendBaseInfo>> = MutableLiveData()
    var onPPFriendDetailInfo: MutableLiveData<PPFriendDetailsInfo> = MutableLiveData()
    var onPPFriendNetError: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Disposes the stored detail subscription for this id and then drops the entry. An entry is
     * added only in onSubscribe and removed only here, so finished requests stay stored until they
     * are cancelled.
     */
    override fun cancelRequest(targetUid: Long) {
        disposableList.get(targetUid)?.dispose()
        disposableList.remove(targetUid)
    }

    /**
     * isLoadMore is stored in every built item and is also the value posted on failure. Observers
     * can use it to tell a failed first load from a failed load-more.
     */
    override fun requestPPFriendBaseInfo(gender: Int, isLoadMore: Boolean) {
        repository?.fetchPPFriendBaseInfo(
            gender,
            object : ResponseCallback<ZalneRaBusiness.ResponsePPPlayerBaseInfo>() {
                override fun onSuccess(data: ZalneRaBusiness.ResponsePPPlayerBaseInfo) {
                    if (data.hasPrompt()) {
                        PromptUtil.getInstance().handlePrompt(data.prompt)
                    }
                    // A missing rcode is handled like a non-zero one: both go to
                    // onPPFriendNetError instead of the list.
                    if (data.hasRcode() && data.rcode == 0) {
                        val baseInfoList = mutableListOf<PPFriendBaseInfo>()
                        val readDialog = isLoadMore
                        // A success with zero infos still posts an empty list, not an error.
                        if (data.baseInfosCount > 0) {
                            for (i in 0 until data.baseInfosCount) {
                                val value = data.getBaseInfos(i)
                                baseInfoList.add(PPFriendBaseInfo(value, readDialog))
                            }
                        }
                        // postValue lets the callback publish from any thread.
                        onPPFriendBaseInfo.postValue(baseInfoList)
                    } else {
                        onPPFriendNetError.postValue(isLoadMore)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onPPFriendNetError.postValue(isLoadMore)
                }
            }
        )
    }

    override fun requestPPFriendDetailInfo(targetUid: Long) {
        repository?.fetchPPFriendDetailInfo(
            targetUid,
            object : ResponseCallback<ZalneRaBusiness.ResponsePPPlayerDetails>() {
                override fun onSuccess(data: ZalneRaBusiness.ResponsePPPlayerDetails) {
                    if (data.hasPrompt()) {
                        PromptUtil.getInstance().handlePrompt(data.prompt)
                    }
                    // On a bad rcode or an error, nothing is posted, so detail observers get no
                    // signal of the failure.
                    if (data.hasRcode() && data.rcode == 0) {
                        val playerInfo = PPFriendDetailsInfo(data, targetUid)
                        onPPFriendDetailInfo.postValue(playerInfo)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stores the subscription under targetUid so that a later
                    // cancelRequest(targetUid) can dispose it.
                    disposableList.put(targetUid, d)
                }
            }
        )
    }

    /**
     * Sends the request and ignores the response; errors use ResponseCallback's default handling.
     */
    override fun submitFilterPlayer(targetUid: Long) {
        repository?.fetchFilterPlayer(
            targetUid,
            object : ResponseCallback<ZalneRaBusiness.ResponsePPUserFilterPlayer>() {
                override fun onSuccess(data: ZalneRaBusiness.ResponsePPUserFilterPlayer) {
                    // 提交结果无需处理
                }
            }
        )
    }

    override fun createRepository(): FindPPFriendRepository {
        return FindPPFriendRepository()
    }
}
