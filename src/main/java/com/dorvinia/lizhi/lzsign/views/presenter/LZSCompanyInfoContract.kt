/*
 * Contract for the company-info screen. IView and Presenter add nothing beyond their bases, while
 * IModel receives upload outcomes tagged with the type passed when the upload began.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import com.dorvinia.lizhi.lzsign.base.IBaseModel
import com.dorvinia.lizhi.lzsign.base.IBasePresenter
import com.dorvinia.lizhi.lzsign.base.IBaseView
import com.dorvinia.lizhi.lzsign.network.model.UploadResult

/**
 * 企业主体信息提交
 */
interface LZSCompanyInfoContract {
    interface IView : IBaseView {
    }

    abstract class Presenter(model: IModel) : IBasePresenter<IModel>(model){
    }

    /**
     * The implementer must filter on type itself, since results for every upload type arrive here.
     */
    interface IModel : IBaseModel {
        fun uploadError(msg: String?, type: String)
        fun uploadSuccess(localPath: String, type: String, uploadResult: UploadResult?)
    }
}
