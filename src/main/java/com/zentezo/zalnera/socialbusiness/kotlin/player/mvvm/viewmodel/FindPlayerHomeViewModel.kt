/*
 * Asks the model for the list of player types and turns a successful response into PlayerHomeTab
 * beans that are handed to playerTypeLiveData, which callers reach through getPlayerTypeLiveData.
 * requestPlayerTypeList starts the request, and all filtering happens inside the model's callback,
 * so the live data changes only after a response arrives.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.player.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.socialbusiness.kotlin.player.models.bean.PlayerHomeTab
import com.zentezo.zalnera.socialbusiness.kotlin.player.mvvm.component.FindPlayerHomeComponent
import com.zentezo.zalnera.socialbusiness.kotlin.player.mvvm.model.FindPlayerHomeModel
import com.zalnera.common.mvvm.life.LifeCallback
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class FindPlayerHomeViewModel : BaseViewModel(), FindPlayerHomeComponent.IViewModel {
    private val playerTypeLiveData: MutableLiveData<List<PlayerHomeTab>> = MutableLiveData()

    override fun createModel(): FindPlayerHomeModel {
        return FindPlayerHomeModel()
    }

    fun getPlayerTypeLiveData(): MutableLiveData<List<PlayerHomeTab>> {
        return playerTypeLiveData
    }

    override fun requestPlayerTypeList() {
        (getModel() as FindPlayerHomeModel?
        )?.fetchPlayerTypeList(object : LifeCallback<ZalneRaBusiness.ResponsePPPlayerTypeList> {
            override fun onSuccess(response: ZalneRaBusiness.ResponsePPPlayerTypeList) {

                // The prompt is shown before rcode is checked, so it also appears on a failed
                // response.
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.prompt)
                }
                // Any rcode other than 0, or no rcode at all, leaves playerTypeLiveData untouched,
                // and observers keep their previous list.
                if (response.hasRcode() && response.rcode == 0) {
                    if (response.playerTypesCount > 0) {
                        val tmp = ArrayList<PlayerHomeTab>()
                        for (item in response.playerTypesList) {
                            val tab = PlayerHomeTab(item)
                            // Entries whose playerTypeId is negative are dropped; for ids 3, -1
                            // and 5, only two tabs reach tmp.
                            if (tab.playerTypeId()>=0){
                                tmp.add(tab)
                            }
                        }

                        // An empty filtered list is never passed on, so a response where every id
                        // is negative also leaves the previous value in place.
                        if (tmp.size > 0) {
                            playerTypeLiveData.a(tmp)
                        }

                    }
                }
            }
        })
    }
}
