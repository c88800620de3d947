/*
 * Requests similar live-room cards through the repository and converts each returned card into a
 * LiveSimilarLiveCard. Observers receive the list through a read-only LiveData.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.live.service.common.bean.LiveSimilarLiveCard
import com.zentezo.zalnera.live.service.roomInfo.mvvm.repository.RoomSimilarLiveCardRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

class RoomSimilarLiveCardViewModel : BaseV2ViewModel() {
    private val repository by lazy { RoomSimilarLiveCardRepository() }

    /**
     * Only this class can write to it; outside code reads it through similarLiveCardLiveData.
     */
    private val similarLiveCardMutableLiveData = MutableLiveData<List<LiveSimilarLiveCard>>() //相似卡片的liveData
    val similarLiveCardLiveData: LiveData<List<LiveSimilarLiveCard>>
        get() = similarLiveCardMutableLiveData

    fun requestSimilarLiveCard(liveId: Long, count: Int) {
        fetch(repository.requestSimilarLiveCards(liveId, count), {
            if (it.rcode == 0) {
                val cardList = it.livesList
                val list = mutableListOf<LiveSimilarLiveCard>()
                // A null list still produces an empty list, so every successful response posts a
                // value. A non-zero rcode posts nothing.
                if (cardList != null) {
                    for (card in cardList) {
                        list.add(LiveSimilarLiveCard(card))
                    }
                }
                similarLiveCardMutableLiveData.value = list
            }
        })
    }
}
