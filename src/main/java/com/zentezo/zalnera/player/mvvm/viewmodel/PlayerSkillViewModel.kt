/*
 * Turns repository calls into LiveData updates for the UI: a user's skill list with an optional
 * auto-greet time, the result of editing a skill, and the result of submitting a skill order. Each
 * request method passes the repository an anonymous callback whose success and error handlers
 * write to the matching LiveData field, and server prompts are shown as toasts from a handler
 * post. Order failure is reported as an OrderSubmitResult with order id 0, not through a separate
 * error field. When the repository is null, every request method does nothing.
 */
package com.zentezo.zalnera.player.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.bean.OrderSubmitResult
import com.zentezo.zalnera.player.mvvm.component.PlayerSkillComponent
import com.zentezo.zalnera.player.mvvm.repository.PlayerSkillRespository
import com.zentezo.zalnera.player.ui.dialog.EditUserSkillDialog
import com.zalnera.common.mvvm.network.ResponseCallback
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ThreadExecutor

class PlayerSkillViewModel : BaseViewModel<PlayerSkillRespository>(), PlayerSkillComponent.IViewModel {

    /**
     * Written only when the response has rcode 0, so a failed fetch leaves the previously
     * published list in place.
     */
    var mSkillListLiveData = MutableLiveData<List<ZalneRaBusiness.userSkill>>()

    var mEditResultLiveData = MutableLiveData<Boolean>()

    var mSubmitResultLiveData = MutableLiveData<OrderSubmitResult>()
    var mAutoSayHiResultLiveData = MutableLiveData<Int>() //自动打招呼时间
    var mUserRelationLiveData = MutableLiveData<List<ZalneRaBusiness.structPPUserRelationCard>>()

    override fun createRepository(): PlayerSkillRespository {
        return PlayerSkillRespository()
    }

    override fun requestUserSkillList(targetUid: Long, isIncludeEval: Boolean?) {

        repository?.let {
            it.fetchUserSkillList(targetUid, isIncludeEval, object : ResponseCallback<ZalneRaBusiness.ResponseUserSkillList>() {
                override fun onSuccess(result: ZalneRaBusiness.ResponseUserSkillList) {
                    // Both hasRcode and rcode == 0 are required, so a response that lacks the
                    // rcode field is treated as a failure and nothing is published.
                    if (result.hasRcode() && result.rcode == 0) {
                        mSkillListLiveData.value = result.skillsList
                        // The greet time is published only if the feature is present, enabled and
                        // positive; for example, enable true with time 0 publishes nothing.
                        if (result.hasAutoSayHi()
                            && result.autoSayHi.enable
                            && result.autoSayHi.time > 0
                        ) {
                            mAutoSayHiResultLiveData.postValue(result.autoSayHi.time)
                        }
                    }

                }
            })

        }

    }

    override fun requestUserSkillEdit(
        skillId: Long,
        desc: String?,
        cover: ByteString?,
        callBackListener: EditUserSkillDialog.OnCallBackListener
    ) {
        repository?.let {
            it.fetchUserSkillEdit(
                skillId,
                desc,
                cover,
                object : ResponseCallback<ZalneRaBusiness.ResponseUserSkillEdit>() {
                    override fun onSuccess(result: ZalneRaBusiness.ResponseUserSkillEdit) {
                        // True only for rcode 0, and a missing rcode counts as false.
                        mEditResultLiveData.value =
                            result.hasRcode() && result.rcode == 0
                        // The listener call and the toast run on the handler's thread, and the
                        // listener is called only when the response carries a prompt, whatever the
                        // rcode.
                        ThreadExecutor.handler.post {
                            if (result.hasPrompt()) {
                                callBackListener.onResult()
                                ToastUtils.showToast(ApplicationContext.getAppContext(), result.prompt.msg)
                            }
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A thrown error gives observers the same false value as a non-zero rcode.
                        mEditResultLiveData.value = false
                    }
                })
        }
    }

    override fun requestSubmitUserSkillOrder(
        skillId: Long,
        count: Int,
        couponId: Long,
        callback: () -> Unit
    ) {
        repository?.let {
            it.fetchSubmitUserSkillOrder(
                skillId,
                count,
                couponId,
                object : ResponseCallback<ZalneRaBusiness.ResponseSubmitUserSkillOrder>() {
                    override fun onSuccess(result: ZalneRaBusiness.ResponseSubmitUserSkillOrder) {
                        // The caller's callback runs first on every response that reaches
                        // onSuccess, before the rcode is checked.
                        callback.invoke()
                        // Success needs rcode 0 and an order id; for example, rcode 0 without
                        // orderId goes to the else branch and posts id 0.
                        if (result.hasRcode() && result.rcode == 0 && result.hasOrderId()) {
                            mSubmitResultLiveData.postValue(
                                OrderSubmitResult(
                                    result.orderId,
                                    skillId
                                )
                            )
                        } else {
                            mSubmitResultLiveData.postValue(OrderSubmitResult(0, skillId))
                        }

                        ThreadExecutor.handler.post {
                            if (result.hasPrompt()) {
                                ToastUtils.showToast(ApplicationContext.getAppContext(), result.prompt.msg)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Errors also post id 0 with the skillId, so observers see a thrown error
                        // and a rejected order the same way.
                        mSubmitResultLiveData.value = OrderSubmitResult(0, skillId)
                    }
                })
        }
    }
}
