/*
 * Declares the contract for publishing or sharing a trend: the presenter takes view-level media
 * and at-user beans, the model sends ZalneRaBusiness structs with a SimpleObserver for
 * ResponsePPPublicTrends, and the view is told of progress, success or error.
 */
package com.zentezo.zalnera.socialbusiness.kotlin.trends.components

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.widgets.span.IAtUser
import com.zentezo.zalnera.trend.bean.ITrendMedia
import com.dorvinia.cylavik.common.base.mvp.IBaseModel
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter
import com.dorvinia.cylavik.common.base.mvp.SimpleObserver

/**
 * 发布动态
 */
interface IPublicTrendComponent {
  interface IModel : IBaseModel {
    /**
     * A presenter calling this must map ITrendMedia to structPPUploadInfo and IAtUser to
     * structPPAtUser, since only these struct types are accepted here.
     */
    fun sendTrend(content: String?, uploadInfos: MutableList<ZalneRaBusiness.structPPUploadInfo>?,
        type: Int, originTrendId: Long?, atUsers: List<ZalneRaBusiness.structPPAtUser>?,
        observer: SimpleObserver<ZalneRaBusiness.ResponsePPPublicTrends>)
  }


  interface IPresenter : IBasePresenter {
    /**
     * Takes a list of UploadImage beans, whereas the model's sendTrend takes a list of
     * ZalneRaBusiness.structPPUploadInfo.
     */
    fun sendTrend(trendContent: String?, dataImages: List<ITrendMedia>?)

    /**
     * Unlike sendTrend, this carries an origin trend id and at-users but no media list.
     */
    fun shareTrend(content: String?, originTrendId:Long?, atUserList: List<IAtUser>?)
  }

  interface IView{
    fun onSendTrendError()

    fun onSendTrendSuccess()

    /**
     * Lets the view show a pending state between the request and its success or error.
     */
    fun onSendingTrend()
  }

}
