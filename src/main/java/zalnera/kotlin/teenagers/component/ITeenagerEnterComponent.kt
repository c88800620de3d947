/*
 * Declares the view, presenter and model contracts for the teenager-mode entry flow. The presenter
 * asks the model for config or market-page data through an observer and then drives the view,
 * which also supplies the Context used to run actions.
 */
package zalnera.kotlin.teenagers.component

import android.content.Context
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter

interface ITeenagerEnterComponent {

    interface IView {
        fun showTeenagerEnterActivity()//显示青少年弹窗
        fun onCheckTeenagerConfigCallback()

        fun getContext(): Context
    }

    interface IPresenter : IBasePresenter {
        fun checkTeenagerConfig()
        fun checkRequestPPMarketPage()
    }

    interface IModel {
        fun checkTeenagerConfig(responseConfig: BaseObserver<ZalneRaBusiness.ResponsePPCheckTeenagersConfig>)
        fun checkRequestPPMarketPage(responseConfig: BaseObserver<ZalneRaBusiness.ResponsePPMarketPage>)
    }
}
