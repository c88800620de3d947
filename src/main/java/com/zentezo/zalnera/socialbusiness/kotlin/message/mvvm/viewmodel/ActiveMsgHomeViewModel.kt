/*
 * Holds the model for the active-message home screen and offers one request that marks all
 * messages as read. createModel keeps the model it builds. onRequestSetAllMessageReaded shows
 * loading and calls that model. It reports success through a Boolean LiveData.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.model.ActiveMsgHomeModel
import com.zentezo.zalnera.socialbusiness.kotlin.message.mvvm.component.ActiveMsgHomeComponent
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class ActiveMsgHomeViewModel : BaseViewModel(), ActiveMsgHomeComponent.IActiveMsgHomeViewModel {
	/**
	 * Gets true only after a reply with rcode 0; a failed or non-zero reply posts nothing, so
	 * observers see no change.
	 */
	private val readSignal = MutableLiveData<Boolean>()
	private var _model: ActiveMsgHomeModel? = null

	override fun createModel(): ActiveMsgHomeModel {
		val model = ActiveMsgHomeModel()
		_model = model
		return model
	}

	override fun onRequestSetAllMessageReaded(): LiveData<Boolean> {
		showLoading("")
		(getModel() as ActiveMsgHomeModel?)?.fetchSetAllMessageReaded(object : com.zalnera.common.mvvm.life.LifecycleCallback<ZalneRaBusiness.ResponsePPSetMessageReaded>() {
			override fun onSuccess(response: ZalneRaBusiness.ResponsePPSetMessageReaded) {
				stopLoading()
				if (response.hasPrompt()) {
					PromptUtil.getInstance().showPrompt(response.prompt)
				}
				if (response.hasRcode() && response.rcode == 0) {
					readSignal.postValue(true)
				}
			}

			// Loading is stopped on both the success and error paths, so the indicator never stays
			// up after a reply.
			override fun onError(e: Throwable) {
				super.onError(e)
				stopLoading()
			}
		})
		return readSignal
	}
}
