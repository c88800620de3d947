/*
 * Drives the screen shown after a voice call ends: it reports an end-page event on creation, loads
 * the order's billing info, submits an evaluation and toggles following the other user. Each
 * action passes a repository request to the inherited fetch, with a success lambda and, for the
 * first two, an error lambda that logs. Results reach the UI through the three LiveData fields.
 * getBillingInfo must succeed before changeFollowState, since only it sets targetUser.
 */
package com.zalnera.voicecall.match.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.getString
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallManager
import com.zalnera.voicecall.match.mvvm.component.VoiceCallFinishComponent
import com.zalnera.voicecall.match.mvvm.repository.VoiceCallFinishRepository
import com.zalnera.voicecall.utils.VoiceCallCobubEventUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VoiceCallFinishViewModel : BaseV2ViewModel(), VoiceCallFinishComponent.IVoiceMatchCloseViewModel {
    private val tag = VoiceCallFinishViewModel::class.java.simpleName
    private val repository = VoiceCallFinishRepository()
    override val billingInfoLiveData = MutableLiveData<ZalneRaBusiness.ResponseOrderBillingInfo>()
    override val followResultLiveData = MutableLiveData<Int>()
    override val evaluateResultLiveData = MutableLiveData<String>()
    private var targetUser: ZalneRaBusiness.structPPSimpleUser? = null

    init {
        // Reports 2 when VoiceCallManager.isAccompany is true, otherwise 1.
        VoiceCallCobubEventUtil.reportEndPageBusiness(
            if (VoiceCallManager.isAccompany) {
                2
            } else {
                1
            }
        )
    }

    override fun getBillingInfo(bizId: Long, bizType: Int) {
        fetch(repository.fetchRequestOrderBillingInfo(bizId, bizType), {
            // rcode 0 means success; any other code only shows a toast and leaves the LiveData
            // unchanged.
            if (it.rcode == 0) {
                // Kept for changeFollowState, which needs the other user's id.
                targetUser = it.targetUser
                billingInfoLiveData.postValue(it.build())
                followResultLiveData.postValue(it.userRelation)
            } else {
                showToast("获取信息失败，请稍后再试~")
            }
        }, {
            Logz.tag(tag).e(it)
        })
    }

    override fun postEvaluate(targetUid: Long, bizId: Long, bizType: Int, evaluateMsg: String) {
        fetch(repository.fetchRequestOrderEvaluate(targetUid, bizId, bizType, evaluateMsg), {
            if (it.rcode == 0) {
                evaluateResultLiveData.postValue(evaluateMsg)
            } else {
                // A server-supplied prompt takes priority over the fallback toast; both are shown
                // on the main thread.
                withContext(Dispatchers.Main) {
                    if (it.hasPrompt()) PromptUtil.getInstance().showPrompt(it.prompt) else showToast("评价失败，请稍后重试")
                }
            }
        }, {
            Logz.tag(tag).e(it)
        })
    }

    override fun changeFollowState() {
        // Toggle: relation 1 means already following, so request 2, otherwise request 1
        val followType = if (billingInfoLiveData.value?.userRelation == 1) {
            2
        } else {
            1
        }
        // If billing info never loaded, targetUser is null and the request is sent with user id 0.
        fetch(repository.fetchPPFollowUser(followType, targetUser?.userId ?: 0L), {
            if (it.rcode == 0) {
                followResultLiveData.postValue(it.userRelation)
                withContext(Dispatchers.Main) {
                    // Only a returned relation of 1 shows the success text.
                    if (it.userRelation == 1) {
                        showToast(R.string.follow_success.getString())
                    } else {
                        showToast("网络异常")
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    if (it.hasPrompt()) PromptUtil.getInstance().showPrompt(it.prompt) else showToast("操作失败，请稍后重试")
                }
                // Observers receive -1 on a failed follow request, after the prompt or toast.
                followResultLiveData.postValue(-1)
            }
        })
    }

    companion object {
    }
}
