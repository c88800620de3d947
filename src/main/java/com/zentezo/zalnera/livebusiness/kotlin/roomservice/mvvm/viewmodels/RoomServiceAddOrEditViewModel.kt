/*
 * Sends add, edit and remove requests for a room consumption card through one repository call and
 * reports success through LiveData. Each method passes an operation constant, the live id and a
 * card, and its callback posts only when the response carries an rcode of 0, so a failed request
 * posts nothing. An add posts the card's name to its own LiveData, while edits and removals post
 * true to a shared one, so observers can tell an add from the other two. Each request is skipped
 * when mRespository is null.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.mvvm.viewmodels

import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.model.RoomConsumptionCard
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.mvvm.components.RoomServiceAddOrEditComponent
import com.zentezo.zalnera.livebusiness.kotlin.roomservice.mvvm.respositorys.RoomServiceAddOrEditRespository
import com.zalnera.common.mvvm.viewmodel.BaseViewModel

import com.zalnera.common.mvvm.callback.ResponseCallback

class RoomServiceAddOrEditViewModel : BaseViewModel<RoomServiceAddOrEditRespository>(), RoomServiceAddOrEditComponent.ViewModel {

    /**
     * Receives true after a successful edit or removal; postValue lets the response callback
     * publish from a background thread.
     */
    val mRoomServiceAddOrEditResultLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Receives the added card's name, taken from the argument captured by the callback rather than
     * from the response.
     */
    val mRoomServiceAddSuccessLiveData: MutableLiveData<String> = MutableLiveData()


    override fun addRoomConsumptionCard(liveId: Long, roomConsumptionCard: RoomConsumptionCard) {
        mRespository?.requestPPRoomConsumptionCardOperation(RoomServiceAddOrEditRespository.OPERATION_ADD, liveId, roomConsumptionCard, object : ResponseCallback<ZalneRaBusiness.ResponsePPRoomConsumptionCardOperation> {
            override fun onResponse(responsePPRoomConsumptionCardOperation: ZalneRaBusiness.ResponsePPRoomConsumptionCardOperation) {
                // A response without an rcode, or with any rcode other than 0, is ignored here and
                // produces no LiveData update.
                if (responsePPRoomConsumptionCardOperation.hasRcode() && responsePPRoomConsumptionCardOperation.rcode == 0) {
                    mRoomServiceAddSuccessLiveData.postValue(roomConsumptionCard.name)
                }
            }
        })
    }

    override fun editRoomConsumptionCard(liveId: Long, roomConsumptionCard: RoomConsumptionCard) {
        mRespository?.requestPPRoomConsumptionCardOperation(RoomServiceAddOrEditRespository.OPERATION_EDIT, liveId, roomConsumptionCard, object : ResponseCallback<ZalneRaBusiness.ResponsePPRoomConsumptionCardOperation> {
            override fun onResponse(responsePPRoomConsumptionCardOperation: ZalneRaBusiness.ResponsePPRoomConsumptionCardOperation) {
                // Same success test as for adding, but the result is a plain true, so observers
                // cannot tell an edit from a removal by value alone.
                if (responsePPRoomConsumptionCardOperation.hasRcode() && responsePPRoomConsumptionCardOperation.rcode == 0) {
                    mRoomServiceAddOrEditResultLiveData.postValue(true)
                }
            }
        })
    }

    override fun removeRoomConsumptionCard(liveId: Long, roomConsumptionCardId: Long) {
        // Removal only needs the card's id
        val roomConsumptionCard = RoomConsumptionCard()
        // Every field other than the id keeps whatever value the no-argument constructor gives it.
        roomConsumptionCard.id = roomConsumptionCardId
        mRespository?.requestPPRoomConsumptionCardOperation(RoomServiceAddOrEditRespository.OPERATION_REMOVE, liveId, roomConsumptionCard, object : ResponseCallback<ZalneRaBusiness.ResponsePPRoomConsumptionCardOperation> {
            override fun onResponse(responsePPRoomConsumptionCardOperation: ZalneRaBusiness.ResponsePPRoomConsumptionCardOperation) {
                if (responsePPRoomConsumptionCardOperation.hasRcode() && responsePPRoomConsumptionCardOperation.rcode == 0) {
                    mRoomServiceAddOrEditResultLiveData.postValue(true)
                }

            }
        })
    }


    /**
     * Builds a new repository on each call, so every call returns a separate instance.
     */
    override fun getRespository(): RoomServiceAddOrEditRespository {
        return RoomServiceAddOrEditRespository()
    }
}
