/*
 * Loads a live room's user consumption cards from the repository and publishes them as one list.
 * When the rcode is 0, each response entry is wrapped in a UserConsumptionCard and one more item,
 * built from a prompt string, is added at the end. Because of that extra item the posted list is
 * never empty, even when the response holds zero cards. Any other response posts nothing, and the
 * request is skipped when mRespository is null.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.mvvm.viewmodels

import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.UserConsumptionCard
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.mvvm.components.RoomServiceOrderListComponent
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.mvvm.respositorys.RoomServiceListOrderRespository
import com.zalnera.common.mvvm.viewmodel.BaseViewModel

import com.zalnera.common.mvvm.callback.ResponseCallback

class RoomServiceListOrderViewModel : BaseViewModel<RoomServiceListOrderRespository>(), RoomServiceOrderListComponent.ViewModel {

    /**
     * Holds the converted cards followed by the trailing prompt item; for example, 3 cards in the
     * response become a list of 4.
     */
    var getUserConsumptionCardResultLiveData: MutableLiveData<List<UserConsumptionCard>> = MutableLiveData()


    override fun requestPPGetUserConsumptionCardList(liveId: Long) {
        mRespository?.run {
            requestPPGetUserConsumptionCardList(liveId, object : ResponseCallback<ZalneRaBusiness.ResponsePPGetUserConsumptionCardList> {
                override fun onResponse(responsePPGetUserConsumptionCardList: ZalneRaBusiness.ResponsePPGetUserConsumptionCardList) {
                    if (responsePPGetUserConsumptionCardList.hasRcode() && responsePPGetUserConsumptionCardList.rcode == 0) {
                        val userConsumptionCards = arrayListOf<UserConsumptionCard>()
                        // With zero entries the loop is skipped, and the posted list then holds
                        // only the prompt item.
                        if (responsePPGetUserConsumptionCardList.userConsumptionCardListCount > 0) {
                            responsePPGetUserConsumptionCardList.userConsumptionCardListList.forEach { userConsumptionCard ->
                                userConsumptionCards.add(UserConsumptionCard(userConsumptionCard))
                            }
                        }
                        // The last item shows the end-of-list prompt
                        val prompt = if (responsePPGetUserConsumptionCardList.hasPromptMessage()) {
                            // A prompt sent by the server takes precedence, and the fixed text
                            // below is used only when the response has none.
                            responsePPGetUserConsumptionCardList.promptMessage
                        } else {
                            "已经到底了"
                        }
                        userConsumptionCards.add(UserConsumptionCard(prompt))
                        // postValue delivers the finished list to observers on the main thread, so
                        // it can be called from the response callback.
                        getUserConsumptionCardResultLiveData?.postValue(userConsumptionCards)
                    }
                }
            })
        }
    }

    /**
     * Builds a new repository on each call.
     */
    override fun getRespository(): RoomServiceListOrderRespository {
        return RoomServiceListOrderRespository()
    }
}
