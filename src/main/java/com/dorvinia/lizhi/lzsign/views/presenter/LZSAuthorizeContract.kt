/*
 * Gathers the view, presenter and model types of one contract inside a single interface. IView
 * adds submitInfo to IBaseView. IPresenter is an abstract IBasePresenter built from an IModel.
 * IModel adds callbacks for upload results, authorization results, network errors and navigation.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import com.dorvinia.lizhi.lzsign.RoleType
import com.dorvinia.lizhi.lzsign.base.IBaseModel
import com.dorvinia.lizhi.lzsign.base.IBasePresenter
import com.dorvinia.lizhi.lzsign.base.IBaseView
import com.dorvinia.lizhi.lzsign.network.model.AuthorizeResult
import com.dorvinia.lizhi.lzsign.network.model.UploadResult

interface LZSAuthorizeContract {

    interface IView : IBaseView {

        fun submitInfo()
    }

    /**
     * Declares no members of its own. The IModel it receives goes straight to IBasePresenter's
     * constructor.
     */
    abstract class IPresenter(model: IModel) : IBasePresenter<IModel>(model)


    interface IModel : IBaseModel {

        /**
         * The local path comes back together with the upload result, which may be null, and a
         * plain String type tag.
         */
        fun uploadSuccess(localPath: String, type: String, uploadResult: UploadResult?)

        fun uploadError(msg: String?, type: String)

        fun authorizeSuccess(msg: String?)

        fun authorizeFailed(code: Int, msg: String?)

        fun onNetworkError(code: Int)

        /**
         * role defaults to RoleType.DEFAULT, so callers may pass only the URL. Overrides inherit
         * that default and cannot declare their own.
         */
        fun toUrl(targetUrl: String?, role: RoleType = RoleType.DEFAULT)

        //前往签约银行页面
        fun toBankInfo()

        fun toInAuthStatusPage(authorizeResult: AuthorizeResult)
    }
}
