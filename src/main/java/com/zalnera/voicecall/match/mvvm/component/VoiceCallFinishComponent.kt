/*
 * Declares the contracts for the screen shown after a voice match call ends. The view model
 * exposes results as LiveData and takes requests to post an evaluation, load billing information
 * and toggle following. The repository returns Deferred builders for the matching network calls.
 */
package com.zalnera.voicecall.match.mvvm.component

import androidx.lifecycle.LiveData

import com.zentezo.zalnera.ZalneRaBusiness

import kotlinx.coroutines.Deferred

class VoiceCallFinishComponent {

    interface IVoiceMatchCloseViewModel {

        /**
         * Each LiveData is nullable, so observers must cope with an implementation that exposes
         * none.
         */
        val evaluateResultLiveData: LiveData<String>?

        val billingInfoLiveData: LiveData<ZalneRaBusiness.ResponseOrderBillingInfo>?

        val followResultLiveData: LiveData<Int>?

        fun postEvaluate(targetUid: Long, bizId: Long, bizType: Int, evaluateMsg: String)

        fun getBillingInfo(bizId: Long, bizType: Int)

        /**
         * Takes no arguments, so the implementation must already hold the target user and the
         * current follow state.
         */
        fun changeFollowState()
    }


    interface VoiceVoiceMatchCloseRepository {
        /**
         * Every fetch returns a Deferred whose builder may be null, and callers must await it and
         * check for null.
         */
        fun fetchRequestOrderEvaluate(targetUid: Long, bizId: Long, bizType: Int, evaluateMsg: String): Deferred<ZalneRaBusiness.ResponseOrderEvaluate.Builder?>
        fun fetchRequestOrderBillingInfo(bizId: Long, bizType: Int): Deferred<ZalneRaBusiness.ResponseOrderBillingInfo.Builder?>
        fun fetchPPFollowUser(followOperation: Int, userId: Long): Deferred<ZalneRaBusiness.ResponsePPFollowUser.Builder?>
    }
}
