/*
 * Connects the trend list component to ITNetTrend. requestTrendList asks ITNetTrend for an
 * observable of the user's trend list and subscribes the caller's observer, so results are
 * delivered on the Android main thread.
 */
package com.zentezo.zalnera.trend.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.network.ITNetTrend
import com.zentezo.zalnera.trend.mvvm.component.ITrendListComponent
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class UserTrendListModel : BaseModel(),ITrendListComponent.IModel{
    override fun requestTrendList(userId: Long, freshType: Int, performanceId: String?,responsePPUserTrendList: BaseObserver<ZalneRaBusiness.ResponsePPUserTrendList>) {
        val observable = ITNetTrend.requestUserTrendList(userId, freshType, performanceId)
        // Because of the ?. chain, a null observable makes this call do nothing, and the observer
        // then gets no callback at all.
        observable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(responsePPUserTrendList)
    }

}
