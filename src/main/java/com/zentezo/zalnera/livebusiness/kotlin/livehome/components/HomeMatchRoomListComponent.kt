/*
 * Declares the contracts between the match-room list screen's view, presenter and model. The
 * presenter asks the model for match cards or a match operation. The model answers through one of
 * the two callback listeners, with either the server data or a Throwable.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.components

import com.zentezo.zalnera.ZalneRaBusiness

interface HomeMatchRoomListComponent {

    interface IDownLoadSVGAListener {
        fun onCompleted(localPath: String)
    }

    interface IView {
        fun setPresenter(presenter: IPresenter)
        fun onUpdateListData(data: MutableList<ZalneRaBusiness.structPPCateMatchCard>, isFirst: Boolean)
        fun onEmpty()
    }

    interface IPresenter {
        fun onMatch(cateId: String, title:String)
        fun toRefresh(isFirst: Boolean)
    }

    interface IModel {
        fun requestPPCateMatchCards(callBack: IMatchCardCallBackListener)
        fun requestPPCateMatchOperate(cateId: String, callBack: IMatchOperateCallBackListener)
    }

    interface IMatchCardCallBackListener {
        fun onSuccess(data: MutableList<ZalneRaBusiness.structPPCateMatchCard>)
        fun onError(e: Throwable)
    }

    interface IMatchOperateCallBackListener {
        fun onSuccess(data: ZalneRaBusiness.ResponsePPCateMatchOperate)
        fun onError(e: Throwable)
    }
}
