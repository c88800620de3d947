/*
 * Implements the presenter for the teenager-mode entry flow: it passes each request to a
 * TeenagerConfigModel and handles the reply in an MvpBaseObserver bound to this presenter.
 * checkTeenagerConfig copies the server config into both shared preferences and
 * TeenagerModeManager and posts TeenagerStateEvent on the EventBus. It then asks the manager
 * whether to show the entry popup before notifying the view. checkRequestPPMarketPage runs only
 * while a stored check preference allows it, writes that preference back from the reply and runs
 * any action it returns. The view is a nullable field and every call to it goes through ?., so a
 * null view is skipped.
 */
package zalnera.kotlin.teenagers.presenter

import android.text.TextUtils
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPCheckTeenagersConfig
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPMarketPage
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.events.TeenagerStateEvent
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.page.json.model.element.ActionEngine
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import zalnera.kotlin.teenagers.TeenagerModeManager
import zalnera.kotlin.teenagers.component.ITeenagerEnterComponent
import zalnera.kotlin.teenagers.model.TeenagerConfigModel

class TeenagerConfigPresenter(view: ITeenagerEnterComponent.IView) : BasePresenter(),
    ITeenagerEnterComponent.IPresenter {
    private val logTag = "CheckMakerTAG"
    private var model: ITeenagerEnterComponent.IModel? = TeenagerConfigModel()
    private var view: ITeenagerEnterComponent.IView? = view

    private fun postTeenagerState() {
        // Announces the mode as on only for a logged-in user whose locally held state is 2, before
        // the network reply can change that state; nothing is posted here for the off case.
        if (LoginUserInfoUtil.isLoggedIn() && TeenagerModeManager.state == 2) {
            EventBus.getDefault().post(TeenagerStateEvent(true))
        }
    }

    override fun checkRequestPPMarketPage() {
        // This preference gates whether the request is sent at all; a reply's checkAgain is
        // written back with setMakertPageCheck below.
        if (!SharedPreferencesUtils.isMakertPageCheckEnabled()) {
            Logz.tag(logTag).d("not agin check makertPage")
            return
        }
        Logz.tag(logTag).i("start check makertPage")
        model?.checkRequestPPMarketPage(object : MvpBaseObserver<ResponsePPMarketPage>(this) {
            override fun onSuccess(rsp: ResponsePPMarketPage?) {
                rsp?.let {
                    // Nothing is done unless the reply carries an rcode, but its value is never
                    // compared; prompt, checkAgain and action are each handled on their own when
                    // present.
                    if (it.hasRcode()) {
                        if (it.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(it.prompt)
                        }

                        if (it.hasCheckAgain()) {
                            val checkAgain = it.checkAgain
                            Logz.tag(logTag).i("get makertPage checkAgain %s", checkAgain)
                            SharedPreferencesUtils.setMakertPageCheck(checkAgain)
                        }

                        if (it.hasActionJson()) {
                            Logz.tag(logTag).i("get makertPage successfully")
                            val jsonAction = it.actionJson

                            // The null check after isEmpty narrows the type for JSONObject, and a
                            // blank action string skips execution.
                            if (!TextUtils.isEmpty(jsonAction) && jsonAction != null) {
                                try {
                                    val action =
                                        Action.parseJson(JSONObject(jsonAction), "")
                                    if (action != null) {
                                        // Prefers the view's Context and falls back to the
                                        // application context when the view is null.
                                        val context =
                                            view?.getContext() ?: ApplicationContext.getAppContext()
                                        ActionEngine.getInstance()
                                            .action(action, context, "")
                                    }
                                } catch (e: JSONException) {
                                    // Malformed action JSON is only printed; the prompt and
                                    // checkAgain from the same reply have already been applied.
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            Logz.tag(logTag).i("makertPage is empty")
                        }
                    }

                }

            }
        })
    }


    override fun checkTeenagerConfig() {
        postTeenagerState()
        val observer = object : MvpBaseObserver<ResponsePPCheckTeenagersConfig>(this) {
            override fun onSuccess(rsp: ResponsePPCheckTeenagersConfig) {
                // A reply without rcode 0 changes nothing and does not call
                // onCheckTeenagerConfigCallback; on failure only onError calls it.
                if (rsp.hasRcode() && rsp.rcode == 0) {
                    if (rsp.hasShowInterval()) {
                        SharedPreferencesUtils.setInt3("key_show_interval", rsp.showInterval)
                        // The interval is saved to preferences and applied to the manager before
                        // shouldShowPopup reads it below.
                        TeenagerModeManager.showInterval = rsp.showInterval
                    }
                    if (rsp.hasSetConfigAction()) {
                        SharedPreferencesUtils.setString3("key_config_action", rsp.setConfigAction)
                        TeenagerModeManager.configAction = rsp.setConfigAction
                    }
                    if (rsp.hasState()) {
                        SharedPreferencesUtils.setInt3("key_state_open", rsp.state)
                        TeenagerModeManager.state = rsp.state
                        // The event carries true only for state 2.
                        EventBus.getDefault().post(TeenagerStateEvent(rsp.state == 2))
                    }
                    if (rsp.hasUserVerifyState()) {
                        // A userVerifyState of 2 counts as verified; this flag is kept only in
                        // memory and suppresses the popup.
                        TeenagerModeManager.isUserVerified = rsp.userVerifyState == 2
                    }
                    // This runs after every field above is updated, because shouldShowPopup reads
                    // state, showInterval and isUserVerified from the manager.
                    if(TeenagerModeManager.shouldShowPopup()){
                        view?.showTeenagerEnterActivity()
                    }
                    view?.onCheckTeenagerConfigCallback()
                }
            }

            override fun onError(throwable: Throwable) {
                // After a failure the manager keeps its previous values, but the view is still
                // told the check has finished.
                super.onError(throwable)
                Logz.e(throwable)
                view?.onCheckTeenagerConfigCallback()
            }
        }
        model?.checkTeenagerConfig(observer)
    }
}
