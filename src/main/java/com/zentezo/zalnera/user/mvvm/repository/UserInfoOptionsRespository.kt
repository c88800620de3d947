package com.zentezo.zalnera.user.mvvm.repository

import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import com.zalnera.common.mvvm.callback.Callback
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.common.mvvm.life.TcpBaseObserver
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPGetUserInfoOptions
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPGetUserInfoOptions
import com.zentezo.zalnera.user.profile.mvvm.repository.UserInfoOptionsRespository as OptionsRequest
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The tag options of the older profile editor's view model (declared nowhere; written from
 * `user.mvvm.viewmodel.UserInfoOptionsViewModel`'s call): the same request as the profile package's
 * repository, answered on the main thread through the callback; failures reach `onFailed`.
 */
class UserInfoOptionsRespository : BaseTcpRpository() {

    fun requestPersonalOrTimbreLabel(tagIds: List<Long>, callback: Callback<ResponsePPGetUserInfoOptions>) {
        val request = RequestPPGetUserInfoOptions.newBuilder().apply {
            head = PBHelper.buildHead()
            addAllTagIds(tagIds)
        }
        val task = PBRxTask(request, ResponsePPGetUserInfoOptions.newBuilder())
        task.setOP(OptionsRequest.OP_GET_USER_INFO_OPTIONS)
        task.observe()
            .map { it.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TcpBaseObserver<ResponsePPGetUserInfoOptions>(this) {
                override fun handleNext(model: ResponsePPGetUserInfoOptions) {
                    callback.onSuccess(model)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onFailed(e)
                }
            })
    }
}
