/*
 * Holds the signed-in user's phone-binding and overseas flags, fetches the launch configuration
 * from the server, sends account-cancellation recall requests and opens the cancel-account screen.
 * The two flags are read from an in-memory cache first and fall back to session values only while
 * a user is logged in; setters update the cache at once and hand the session write to PPRxDB.
 * reloadUserLaunchCfg is guarded by the reloading flag, handles its response on the main thread,
 * forwards parts of it to other module services, refills voiceTemplates and then posts
 * UserAuthLaunchCfgEvent. clearCache drops both cached flags so the next reads go back to the
 * session store.
 */
package com.zalnera.common.auth

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPRecallDestoryUserApply
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPRecallDestoryUserCheck
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPUserLaunchCfg
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPRecallDestoryUserApply
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPRecallDestoryUserCheck
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserLaunchCfg
import com.zalnera.base.activitys.ActivityLaucher
import com.zalnera.base.db.ComSessionDBConstant
import com.zalnera.common.auth.cancelAccount.CancelAccountActivity
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils
import com.zalnera.common.events.UserAuthLaunchCfgEvent
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.mvp.BaseObserver
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper

import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus

class UserAuthOperator private constructor() {
    companion object {
        /**
         * Built lazily by this getter on first access; its only reader is get(), which is
         * synchronized, so creation runs under that lock.
         */
        private var instance: UserAuthOperator? = null
            get() {
                MethodTracer.i(45500)
                if (field == null) {
                    field = UserAuthOperator()
                }
                val operator = field
                MethodTracer.o(45500)
                return operator
            }

        @Synchronized
        fun get(): UserAuthOperator {
            MethodTracer.i(45501)
            // The getter assigns field before returning it, so the value is never null and the !!
            // does not throw.
            val operator: UserAuthOperator = instance!!
            MethodTracer.o(45501)
            return operator
        }
    }

    /**
     * Null means the flag is not cached yet, so isBindPhone reads the session store; overseas
     * works the same way for isOverseas.
     */
    private var bindPhone: Boolean? = null
    private var overseas: Boolean? = null
    /**
     * True from the moment a launch config request is sent until its onSuccess or onError runs.
     */
    var reloading = false

    /**
     * Replaced on each successful launch config response, and emptied even when that response
     * carries no templates.
     */
    val voiceTemplates = mutableListOf<PlayerCommonMedia>()


    /**
     * Builds the request with the common head, sends it with its op code and hands the built
     * response or error to the caller's observer on the main thread.
     */
    fun checkUserDestroy(observer: BaseObserver<ZalneRaBusiness.ResponsePPRecallDestoryUserCheck>) {
        MethodTracer.i(45527)
        PBRxTask(RequestPPRecallDestoryUserCheck.newBuilder().apply {
            head = PBHelper.buildHead()
        }, ResponsePPRecallDestoryUserCheck.newBuilder()).apply {
            setOP(12409)
        }.observe()
            .map { pbResp -> pbResp.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

        MethodTracer.o(45527)
    }

    /**
     * Leaves voiceTemplates and reloading untouched.
     */
    fun clearCache() {
        bindPhone = null
        overseas = null
    }

    fun updateBindPhone(bind: Boolean) {
        MethodTracer.i(45519)
        // The cache is set before the save is queued, so isBindPhone returns the new value even
        // before the session write has run.
        bindPhone = bind
        PPRxDB.saveDbData(object : PPRxDB.RxSetDBDataListener<Boolean>() {
            override fun loadData(): Boolean {
                MethodTracer.i(45504)
                LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.BIND_PHONE, bind)
                MethodTracer.o(45504)
                return true
            }
        })
        MethodTracer.o(45519)
    }

    fun isOverseas(): Boolean {
        MethodTracer.i(45522)
        // A cached value wins even if the user has logged out since, until clearCache runs.
        overseas?.let {
            MethodTracer.o(45522)
            return it
        }

        // Returns false without caching it, so a later login is picked up on the next call.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(45522)
            return false
        }

        // The session stores a number: 0, or the default 0 when unset, gives false and any other
        // value, such as 1, gives true. The result is not cached, so each call re-reads the
        // session while overseas is null.
        return (((LoginUserInfoUtil.getSessionValue(ComSessionDBConstant.OVERSEAS, 0) as Number).toInt() == 0).not()).also {
            MethodTracer.o(45522)
        }
    }

    fun setOverseas(isOverseas: Boolean) {
        MethodTracer.i(45520)
        // Cached first, for the same reason as in updateBindPhone.
        overseas = isOverseas

        PPRxDB.saveDbData(object : PPRxDB.RxSetDBDataListener<Boolean>() {
            override fun loadData(): Boolean {
                MethodTracer.i(45506)
                // Writes the value passed to this call, whatever overseas holds when the
                // background save runs.
                LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.OVERSEAS, if (isOverseas) 1 else 0)
                MethodTracer.o(45506)
                return true
            }
        })

        MethodTracer.o(45520)
    }

    /**
     * Sends the token with the common head; nothing is cached from the response.
     */
    fun applyRecallCancelAccount(token: String) {
        MethodTracer.i(45526)
        PBRxTask(RequestPPRecallDestoryUserApply.newBuilder().apply {
            head = PBHelper.buildHead()
            this.token = token
        }, ResponsePPRecallDestoryUserApply.newBuilder()).apply {
            setOP(12408)
        }.observe()
            .map { pbResp -> pbResp.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponsePPRecallDestoryUserApply>() {
                override fun onSuccess(reponse: ResponsePPRecallDestoryUserApply) {
                    MethodTracer.i(45510)
                    // Without a prompt a successful response shows nothing.
                    if (reponse.hasPrompt()) {
                        PromptUtil.getInstance()
                            .showPrompt(reponse.prompt)
                    }
                    MethodTracer.o(45510)
                }

                override fun onError(throwable: Throwable) {
                    MethodTracer.i(45511)
                    // Errors get only the base observer's handling.
                    super.onError(throwable)
                    MethodTracer.o(45511)
                }
            })
        MethodTracer.o(45526)
    }


    fun reloadUserLaunchCfg() {
        MethodTracer.i(45518)
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(45518)
            return
        }

        // A launch config request is already in flight
        if (reloading) {
            MethodTracer.o(45518)
            return
        }

        // Set before the request goes out, so a second call made before the response arrives
        // returns at once.
        reloading = true

        PBRxTask(RequestPPUserLaunchCfg.newBuilder().apply {
            head = PBHelper.buildHead()
        }, ResponsePPUserLaunchCfg.newBuilder()).apply {
            setOP(12309)
        }.observe()
            .map { pbResp -> pbResp.build() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponsePPUserLaunchCfg>() {
                override fun onSuccess(reponse: ResponsePPUserLaunchCfg) {
                    MethodTracer.i(45515)
                    // Each part is applied only when the response marks it present, so absent
                    // fields keep their earlier values.
                    if (reponse.hasPhoneBindingState()) {
                        updateBindPhone(reponse.phoneBindingState)
                    }
                    if (reponse.hasLunchPhoneBindingSwicth()) {
                        SharedPreferencesCommonUtils.setBindPhoneSwitch(reponse.lunchPhoneBindingSwicth)
                        // Posted after the switch is stored, so listeners read the new value.
                        NotificationCenter.getInstance().postNotification("bind_phone_switch")
                    }
                    if (reponse.hasVoiceCallMatchConfig() && reponse.voiceCallMatchConfig != null) {
                        ModuleServiceUtil.VoiceCallService.voiceCallModuleService.initVoiceCallConfig(reponse.voiceCallMatchConfig)
                    }
                    if (reponse.hasHistoryOrderAction() && reponse.historyOrderAction != null) {
                        ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.setHistoryOrderAction(reponse.historyOrderAction)
                    }
                    // Cleared unconditionally: with three stored templates and a response whose
                    // count is 0, the list ends up empty.
                    voiceTemplates.clear()
                    if (reponse.voiceTemplatesCount > 0 && reponse.voiceTemplatesList != null) {
                        reponse.voiceTemplatesList.forEach {
                            voiceTemplates.add(PlayerCommonMedia(it))
                        }
                    }
                    // Reset before the event is posted, so a handler of that event can start a new
                    // reload instead of being turned away.
                    reloading = false
                    EventBus.getDefault().post(UserAuthLaunchCfgEvent())
                    MethodTracer.o(45515)
                }

                override fun onError(throwable: Throwable) {
                    MethodTracer.i(45516)
                    super.onError(throwable)
                    // Clearing the flag lets a later call retry; no event is posted and
                    // voiceTemplates keeps its old contents.
                    reloading = false
                    MethodTracer.o(45516)
                }
            })
        MethodTracer.o(45518)
    }

    fun isBindPhone(): Boolean {
        MethodTracer.i(45521)
        bindPhone?.let {
            MethodTracer.o(45521)
            return it
        }

        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(45521)
            return false
        }

        // A missing key gives false; like isOverseas, the value is not written back to the cache.
        return LoginUserInfoUtil.getSessionValue(ComSessionDBConstant.BIND_PHONE, false).also {
            MethodTracer.o(45521)
        }
    }

    /**
     * Passes the callback straight to CancelAccountActivity.show.
     */
    fun showCancelAccountWithCallback(
        act: FragmentActivity,
        token: String,
        tips: String,
        callback: ActivityLaucher.Callback
    ) {
        MethodTracer.i(45524)
        CancelAccountActivity.show(act, token, tips, callback)
        MethodTracer.o(45524)
    }

    fun showCancelAccountOnTop(token: String, tips: String) {
        MethodTracer.i(45523)
        // With no top activity nothing is shown and no error is raised.
        val act: Activity? = ActivityTaskManager.instance.getTopActivity()
        act?.let {
            CancelAccountActivity.show(it, token, tips)
        }
        MethodTracer.o(45523)
    }

    fun showCancelAccount(context: Context, token: String, tips: String, gotoLogoutPage: Boolean) {
        MethodTracer.i(45525)
        // gotoLogoutPage is forwarded unchanged.
        CancelAccountActivity.show(context, token, tips, gotoLogoutPage)
        MethodTracer.o(45525)
    }
}
