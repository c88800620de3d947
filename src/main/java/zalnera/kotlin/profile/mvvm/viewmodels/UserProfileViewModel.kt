/*
 * Keeps gift wall, skill list, skill edit and skill order results in LiveData fields, each fed by
 * a UserProfileRepository callback obtained through obtainRepository(). requestGetWallGiftList
 * returns its LiveData. The other requests return nothing, and callers read results through the
 * getters, which hand out the same MutableLiveData objects. Edit and order prompts are shown by
 * work posted to the main thread after the value reaches b.
 */
package zalnera.kotlin.profile.mvvm.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.gift.model.GiftWallItem
import com.zalnera.common.mvvm.life.RequestCallback
import com.zalnera.common.mvvm.repository.BaseRepository
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers
import zalnera.kotlin.profile.dialog.EditUserSkillDialog
import zalnera.kotlin.profile.mvvm.repository.UserProfileRepository
import zalnera.kotlin.profile.mvvm.components.UserProfileComponent

class UserProfileViewModel : BaseViewModel(), UserProfileComponent.IViewModel {

    private val wallGiftList = MutableLiveData<WallGiftData>()
    private val userSkills = MutableLiveData<List<ZalneRaBusiness.userSkill>>()
    private val editResult = MutableLiveData<Boolean>()
    private val orderId = MutableLiveData<Long>()//订单ID
    /**
     * Fed through a, not b, and only when auto say-hi is enabled with a positive time.
     */
    private val sayHiTime = MutableLiveData<Int>()

    override fun getRepository(): BaseRepository {
        return createRepository()
    }

    fun getUserSkills(): MutableLiveData<List<ZalneRaBusiness.userSkill>> {
        return userSkills
    }

    fun getEditResult(): MutableLiveData<Boolean> {
        return editResult
    }

    fun getOrderId(): MutableLiveData<Long> {
        return orderId
    }

    fun getSayHiTime(): MutableLiveData<Int> {
        return sayHiTime
    }

    val wallGiftLiveData: MutableLiveData<WallGiftData>
        get() = wallGiftList

    protected fun createRepository(): UserProfileRepository {
        return UserProfileRepository()
    }

    override fun requestGetWallGiftList(targetUserId: Long): LiveData<WallGiftData> {
        (obtainRepository() as UserProfileRepository?)?.fetchGetWallGiftList(targetUserId, object : RequestCallback<ZalneRaBusiness.ResponseLZPPGetWallGiftList>() {
            override fun onSuccess(data: ZalneRaBusiness.ResponseLZPPGetWallGiftList) {
                // The total prefers giftTotal when it is present. For example, five parsed gifts
                // and no giftTotal give a total of 5, while a giftTotal of 40 gives 40 regardless
                // of list size.
                if (data.hasRcode() && data.rcode == 0
                        && data.giftsList != null) {
                    wallGiftList.b(WallGiftData(GiftWallItem.parseList(data.giftsList), if (data.hasGiftTotal()) data.giftTotal else data.giftsCount))
                }
            }

        })
        return wallGiftList
    }

    override fun requestUserSkillList(targetUid: Long) {
        (obtainRepository() as UserProfileRepository?)?.fetchUserSkillList(targetUid, object : RequestCallback<ZalneRaBusiness.ResponseUserSkillList>() {
            override fun onSuccess(data: ZalneRaBusiness.ResponseUserSkillList) {
                // Unlike loadUserSkills in UserInfoHomeViewModel, a failed rcode here leaves
                // userSkills unchanged instead of setting null, and there is no onError override.
                if (data.hasRcode() && data.rcode === 0) {
                    userSkills.b(data.skillsList)
                    if (data.hasAutoSayHi()) {
                        if (data.autoSayHi.enable && data.autoSayHi.time > 0) {
                            sayHiTime.a(data.autoSayHi.time)
                        }
                    }

                }
            }
        })
    }

    override fun requestUserSkillEdit(skillId: Long, desc: String?, cover: ByteString?, callBackListener: EditUserSkillDialog.OnCallBackListener) {
        (obtainRepository() as UserProfileRepository?)?.fetchUserSkillEdit(skillId, desc, cover, object : RequestCallback<ZalneRaBusiness.ResponseUserSkillEdit>() {
            override fun onSuccess(data: ZalneRaBusiness.ResponseUserSkillEdit) {
                // editResult is set from the rcode before the prompt work is posted; a missing or
                // non-zero rcode gives false.
                editResult.b(data.hasRcode() && data.rcode === 0)
                AppHandlers.mainThreadPoster.post(object : Runnable {
                    override fun run() {
                        // The dialog listener runs only when a prompt is present, so a response
                        // without a prompt never calls onResult, even on success.
                        if (null != data && data.hasPrompt()) {
                            callBackListener.onResult()
                            ToastUtils.showToast(AppContextHolder.getContext(), data.prompt.msg)
                        }
                    }
                })
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A transport error reports false, matching a failed rcode, and the listener is
                // not called.
                editResult.b(false)
            }

        })
    }

    override fun requestSubmitUserSkillOrder(skillId: Long, count: Int, couponId: Long) {
        (obtainRepository() as UserProfileRepository?)?.fetchSubmitUserSkillOrder(skillId, count, couponId, object : RequestCallback<ZalneRaBusiness.ResponseSubmitUserSkillOrder>() {
            override fun onSuccess(data: ZalneRaBusiness.ResponseSubmitUserSkillOrder) {
                // An order id is published only with rcode 0 and an orderId field. Any other
                // outcome, including onError, publishes 0, so 0 stands for no order.
                if (data.hasRcode() && data.rcode === 0 && data.hasOrderId()) {
                    orderId.b(data.orderId)
                } else {
                    orderId.b(0)
                }
                // The prompt toast is posted for failed and successful orders alike;
                // SubmitOrderPromptTask itself skips responses without a prompt.
                AppHandlers.mainThreadPoster.post(SubmitOrderPromptTask(data))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                orderId.b(0)
            }
        })
    }

    /**
     * Pairs the parsed gifts with a total that may exceed the list size when the server sends
     * giftTotal.
     */
    class WallGiftData(val wallGifts: List<GiftWallItem>?, val total: Int)
}
