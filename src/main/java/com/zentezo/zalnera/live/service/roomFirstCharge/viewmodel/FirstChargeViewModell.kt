/*
 * Runs three remote calls through idlFetch and keeps the first-charge result for later checks.
 * requestCheckFirstChargeGiftBag stores the returned icon and, for scene 2 only, the action
 * string. isFirstRecharge and jumpFirstRechargePage read that action, so they reflect the last
 * scene-2 response. requestHomePendantEntranceList turns the pendant list into HomePendantBean
 * objects with defaults, and matchLiveRoom sends a match request. Each service client is built
 * lazily on first use and configured with getIDLConfig.
 */
package com.zentezo.zalnera.live.service.roomFirstCharge.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomFirstCharge.bean.HomePendantBean
import com.dordalio.protocol.activity.service.GoldBeastServiceClient
import com.dordalio.protocol.assets.request.RequestCheckFirstChargeGiftBag
import com.dordalio.protocol.assets.service.QualifyServiceClient
import com.dordalio.protocol.content.request.RequestHomePendantEntranceList
import com.dordalio.protocol.content.service.DisplayServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import kotlinx.coroutines.launch

class FirstChargeViewModell : BaseV2ViewModel() {

   /**
    * Overwritten by every gift-bag response of any scene, and set to null when the response has no
    * data.
    */
   private var firstChargeIcon: String? = null

   /**
    * Empty means no first-charge page to open; only scene-2 requests change it, and every
    * non-success path resets it to empty.
    */
   private var firstChargeAction: String = ""

   @get:JvmName("qualifyServiceLazy")
   private val qualifyService by lazy {
      QualifyServiceClient().apply {
         setConfig(getIDLConfig())
      }
   }

   @get:JvmName("displayServiceLazy")

   private val displayService by lazy {
       DisplayServiceClient().apply {
           setConfig(getIDLConfig())
       }
   }

    @get:JvmName("matchLiveRoomServiceLazy")

    private val matchLiveRoomService by lazy {
        GoldBeastServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

   private fun getDisplayService() = displayService

    private fun getMatchLiveRoomService() = matchLiveRoomService

   private fun getQualifyService() = qualifyService

    private suspend fun fetchFirstChargeGiftBag(scene: Int?, liveId: Long?) =
        getQualifyService().checkFirstChargeGiftBag(RequestCheckFirstChargeGiftBag(scene, liveId))

   private suspend fun fetchHomePendantEntranceList() = getDisplayService().homePendantEntranceList(RequestHomePendantEntranceList())

   /**
    * 是否需要展示首冲图标
    * @param liveId Long?
    * @param onCallBack Function1<String, Unit>?
    */
   fun requestCheckFirstChargeGiftBag(scene: Int?, liveId: Long?, onCallBack: ((String) -> Unit)? = null) {
        // The callback gets the action only when data is present and code is 0; every other branch
        // passes an empty string.
        idlFetch({
            fetchFirstChargeGiftBag(scene, liveId)
        }, { data ->
            data.data?.prompt?.let { PromptUtil.getInstance().showIdlPrompt(it) }

            // Set before the code check, so a response with data but a non-zero code still updates
            // the icon.
            firstChargeIcon = data.data?.firstChargeIcon
            if (data.data != null && data.code == 0) {
                if (data.data != null) {
                    onCallBack?.invoke(data.data?.firstChargeAction ?: "")
                    // Other scenes report the action through the callback only; for example, scene
                    // 1 returning "x" leaves isFirstRecharge as it was.
                    if (scene == 2) {
                        firstChargeAction = data.data?.firstChargeAction ?: ""
                    }
                }
            } else {
                if (scene == 2) {
                    firstChargeAction = ""
                }
                onCallBack?.invoke("")
            }
        }, {
            if (scene == 2) {
                firstChargeAction = ""
            }
            onCallBack?.invoke("")
        })
   }

   fun requestHomePendantEntranceList(callBack: (list: List<HomePendantBean>) -> Unit) {
        idlFetch({
            fetchHomePendantEntranceList()
        }, { data ->
            if (data.data != null && data.code == 0) {
                // Null pendants or fields fall back to 0 or empty strings, and a null pendant list
                // becomes an empty list; a non-zero code never reaches the callback.
                val list = data.data?.homePendants?.map { bean ->
                    HomePendantBean(
                        bean?.pendantId ?: 0,
                        bean?.pendantName ?: "",
                        bean?.type ?: 0,
                        bean?.action ?: "",
                        bean?.imgUrl ?: "",
                        bean?.imgType ?: "",
                        bean?.displayRang ?: null
                    )
                } ?: listOf()
                // The callback runs in a coroutine on viewModelScope, so it is dropped once that
                // scope is cancelled.
                viewModelScope.launch {
                    callBack(list)
                }
            }
        })
   }

    fun matchLiveRoom() {
        // The response is not used; the empty second lambda discards it.
        idlFetch({
            getMatchLiveRoomService().matchLive()!!
        }, {
        })
    }

   fun getFirstChargeIcon() = firstChargeIcon

   fun isFirstRecharge() = !TextUtils.isEmpty(firstChargeAction)

   /**
    * Does nothing unless a scene-2 response stored a non-empty action, and it needs a top alive
    * activity to open it; any exception from opening is caught and ignored.
    */
   fun jumpFirstRechargePage(params: Map<String, Any>? = null) {
      if (isFirstRecharge())
         try {
            ActivityTaskManager.instance.findTopAliveActivity()?.let {
               ActionJumpUtils.openActionWithParams(it, firstChargeAction, params)
            }
         } catch (e: Throwable) {
         }
   }
}
