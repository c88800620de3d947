package com.dorvinia.cylavik.hotfly.request.source

import com.dorvinia.cylavik.hotfly.request.retrofit.request.Request
import com.dorvinia.cylavik.hotfly.request.source.data.ITinkerReqLoader
import com.dorvinia.cylavik.hotfly.request.source.data.ITinkerRespDisptch
import com.dorvinia.cylavik.hotfly.request.source.data.PatchRequest
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The loader behind [TinkerReqProvider]: sends the patch-info request through retrofit's
 * [Request] service (JSON body and answer, against [Request.HOST] unless another base URL is given) on the io scheduler and hands the answer or the
 * failure to the dispatcher on [observeOn] (the main thread by default).
 */
class TinkerReqSource @JvmOverloads constructor(
    baseUrl: String = Request.HOST,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread(),
) : ITinkerReqLoader {

    private val request: Request = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(Request::class.java)

    override fun requestPatchInfo(request: PatchRequest, dispatch: ITinkerRespDisptch): Disposable {
        return this.request.getPatchInfo(request)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ dispatch.onNext(it) }, { dispatch.onError(it) })
    }
}
