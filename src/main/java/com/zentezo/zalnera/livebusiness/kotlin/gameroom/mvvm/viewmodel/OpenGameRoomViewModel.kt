/*
 * Backs the open-game-room screen by sending repository requests and publishing their replies
 * through LiveData. Each request method starts an asynchronous call on the repository and at once
 * returns a LiveData field, which its callback fills when the reply arrives. If `repo` is null, no
 * request is made and the returned LiveData keeps whatever value it already had. Server prompts
 * are shown as toasts, and the loading indicator is driven by the publish and open-live callbacks.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.base.mvvm.network.callback.SimpleIBaseLiveCallback
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.mvvm.components.IOpenGameRoomComponent
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.mvvm.respository.OpenGameRoomResponsitory
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class OpenGameRoomViewModel : BaseViewModel<OpenGameRoomResponsitory>(), IOpenGameRoomComponent.ViewModel {

    /**
     * Each request method returns one of these fields, the same instance on every call, so
     * repeated requests push new values to observers that are already attached.
     */
    var mPPGameTitlesLiveData: MutableLiveData<List<String>> = MutableLiveData()
    var mPPGamePubLiveLiveData: MutableLiveData<ZalneRaBusiness.ResponsePPPubLive> = MutableLiveData()
    var mPPGameOpenLiveLiveData: MutableLiveData<ZalneRaBusiness.ResponsePPOpenLive> = MutableLiveData()
    var mMyLiveingInfo: MutableLiveData<ZalneRaBusiness.ResponsePPMyLivesInfo> = MutableLiveData()


    /**
     * Toasts the prompt for any response, but forwards the response only when rcode is present and
     * equal to 0. For example, a reply with rcode 5 and a prompt shows the toast and never invokes
     * `callback`.
     */
    class MyLivesInfoCallback(private val callback: (ZalneRaBusiness.ResponsePPMyLivesInfo) -> Unit) : SimpleIBaseLiveCallback<ZalneRaBusiness.ResponsePPMyLivesInfo>() {
        override fun onResponse(rsp: ZalneRaBusiness.ResponsePPMyLivesInfo) {
            if (rsp.hasPrompt()) {
                PromptUtil.getInstance().toaster(rsp.prompt)
            }

            // Only successful responses are passed on
            if (!rsp.hasRcode() || rsp.rcode != 0) {
                return
            }

            callback.invoke(rsp)
        }
    }

    private fun loadMyLivesInfo(status: Int, onGetCallback: (ZalneRaBusiness.ResponsePPMyLivesInfo) -> Unit) {
        repo?.requestPPMyLivesInfo(status, MyLivesInfoCallback(onGetCallback))
    }

    override fun requestPPMyLiveInfoLiving(): LiveData<ZalneRaBusiness.ResponsePPMyLivesInfo> {
        // The status argument is passed to the repository as is; the result reaches
        // `mMyLiveingInfo` only through the success filter above.
        loadMyLivesInfo(1) {
            mMyLiveingInfo.setValue(it)
        }

        return mMyLiveingInfo
    }

    override fun requestPPOpenGameRoomTitles(type: Int): LiveData<List<String>> {
        repo?.requestPPOpenGameRoomTitles(type, object : SimpleIBaseLiveCallback<ZalneRaBusiness.ResponsePPOpenGameRoomTitles>() {
            override fun onResponse(data: ZalneRaBusiness.ResponsePPOpenGameRoomTitles) {
                if (data.hasPrompt()) {
                    PromptUtil.getInstance().toaster(data.prompt)
                }

                // A failed reply or an empty title list leaves the previous titles in place rather
                // than clearing them.
                if (data.hasRcode() && data.rcode == 0 && data.titlesCount > 0) {
                    mPPGameTitlesLiveData.setValue(data.titlesList)
                }
            }
        })

        return mPPGameTitlesLiveData
    }


    override fun requestPPOpenLive(liveId: Long): LiveData<ZalneRaBusiness.ResponsePPOpenLive> {
        repo?.requestPPOpenLive(liveId, object : SimpleIBaseLiveCallback<ZalneRaBusiness.ResponsePPOpenLive>() {
            override fun onResponse(rsp: ZalneRaBusiness.ResponsePPOpenLive) {
                // Every response is posted, including those with a nonzero rcode, so observers
                // must check rcode themselves; loading ends on both response and error.
                mPPGameOpenLiveLiveData?.setValue(rsp)
                stopLoading()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                stopLoading()
            }
        })

        return mPPGameOpenLiveLiveData
    }

    override fun requestPPPubLive(gameType: Int, title: String): LiveData<ZalneRaBusiness.ResponsePPPubLive> {
        showLoading("")
        repo?.requestPPPubLive(gameType,title,object : SimpleIBaseLiveCallback<ZalneRaBusiness.ResponsePPPubLive>() {
            override fun onResponse(rsp: ZalneRaBusiness.ResponsePPPubLive) {
                mPPGamePubLiveLiveData?.setValue(rsp)
                // A nonzero rcode ends loading here. On success or a missing rcode, loading stays
                // on, and in this class only `requestPPOpenLive`'s callbacks stop it.
                if (rsp.hasRcode() && rsp.rcode != 0) {
                    stopLoading()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                stopLoading()
            }
        })

        return mPPGamePubLiveLiveData
    }

    /**
     * Builds a new repository instance on each call.
     */
    override fun getRespository():OpenGameRoomResponsitory{
        return OpenGameRoomResponsitory()
    }
}
