/*
 * Fetches a user's skill list for a live room and publishes it as LiveData. The gift service
 * client is built and configured through a lazy delegate, so it is only created when the first
 * request is sent. requestSkillGiftList checks the fun seats first. It then hands idlFetch a
 * request lambda, a success handler and an error handler. Each path ends by setting the LiveData,
 * so observers of getSkillListLiveData see either a non-empty parsed list or null.
 */
package com.zentezo.zalnera.live.service.roomMember.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import com.zentezo.zalnera.live.service.roomMember.bean.LiveUserSkill
import com.dordalio.protocol.interact.request.RequestUserSkillsList
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.lzlogan.Logz

class LiveUserSkillGiftViewModel : BaseV2ViewModel() {

    companion object {
    }

    /**
     * The default lazy is synchronized, so only one client is created, and setConfig runs before
     * the client is handed out.
     */
    private val giftServiceClientLazy = lazy { 
        MethodTracer.i(14977)
        GiftServiceClient().apply {
            setConfig(getIDLConfig())
        }.apply { 
            MethodTracer.o(14977)
        }
    }

    private val giftServiceClient: GiftServiceClient
        get() {
            MethodTracer.i(14989)
            val value = giftServiceClientLazy.value
            MethodTracer.o(14989)
            return value
        }

    /**
     * Null here stands for a user not on a seat, an empty skill list or a failed call. It is set
     * through value, which LiveData permits only on the main thread.
     */
    private val skillListData = MutableLiveData<List<LiveUserSkill>>()

    fun getSkillListLiveData(): LiveData<List<LiveUserSkill>> = skillListData

    fun requestSkillGiftList(userId: Long, liveId: Long) {
        MethodTracer.i(14990)
        // Only users on a normal seat have skills to show; for anyone else no request is sent and
        // null is posted.
        if (FunSeatManager.getSeats().all { it.userId != userId }) {
            // This branch is also reached when the seat list is empty, since all is true on an
            // empty collection.
            Logz.tag("LiveUserSkillGiftViewModel").w("用户不在麦上")
            skillListData.value = null
            MethodTracer.o(14990)
            return
        }
        // The first lambda issues the call. The second receives a response carrying code and data,
        // and the third receives an error carrying errCode.
        idlFetch({
            giftServiceClient.getPlayerSkillInfoList(RequestUserSkillsList(
                    userId,
                    liveId
            ))
        }, {
            PPLogUtil.logTagged("LiveUserSkillGiftViewModel",
                    "requestSkillGiftList result. code = ${it.code}, skillsList size = ${it.data?.skillsList?.size}")
            // Null data, a null list and an empty list all post null, so parseFrom only ever sees
            // a list with at least one entry.
            if (it.data?.skillsList.isNullOrEmpty()) {
                skillListData.value = null
            } else {
                skillListData.value = LiveUserSkill.parseFrom(it.data?.skillsList)
            }
        }, {
            skillListData.value = null
            Logz.tag("LiveUserSkillGiftViewModel").e("requestSkillGiftList error. errCode = ${it.errCode}")
        })
        MethodTracer.o(14990)
    }

}
