/*
 * Sets up network diagnosis for the component and lets callers start or stop it. init registers a
 * one-time Activity-created listener that records whether the user opened a screen. Its first call
 * also loads config, adds an error-diagnosis chain to the dispatcher and, in the main process
 * only, schedules a delayed startup diagnosis, stops diagnosis when the app goes to the background
 * and listens for push commands. Every diagnosis runs through UserDiagnosisManager with a trigger
 * number: -1 for startup, 1 for push, 2 for a user call, and 2 again for the background stop. init
 * must run before the startup check reads startByUser.
 */
package com.zentezo.component.itnet.diagnosis

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.getAppContext
import com.zentezo.component.itnet.base.isForeground
import com.zentezo.component.itnet.base.isMainProcess
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.diagnosis.userdiagnosis.ErrorDiagnosisChain
import com.zentezo.component.itnet.diagnosis.userdiagnosis.UserDiagnosisManager
import com.zentezo.component.itnet.diagnosis.userdiagnosis.UserDiagnosisType
import com.zentezo.component.itnet.diagnosis.userdiagnosis.ui.UserDiagnosisActivity
import com.zentezo.component.itnet.dispatch.Dispatcher
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.push.model.PushData
import com.zentezo.component.itnet.push.push
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.UUID

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

object ITNetDiagnosis {

    /**
     * This getter builds a new SupervisorJob and exception handler on each read, so every launched
     * scope is independent. An uncaught failure in its coroutine is logged rather than thrown to
     * the thread.
     */
    private val coroutineContext
        get() = MethodTracer.invoke {
            SupervisorJob() + object :
                AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    MethodTracer.invoke {
                        LogUtils.error(TAG, exception.stackTraceToString())
                    }
                }
            }
        }

    /**
     * This resolves to "Diagnosis.ITNetDiagnosis".
     */
    private const val TAG = "${BASE_TAG}.ITNetDiagnosis"

    internal var mainAppId: String? = null
    /**
     * This holds every identity passed to init, with duplicates collapsed by set equality.
     */
    internal var tenants: MutableSet<ITNetIdentity> = mutableSetOf()

    /**
     * 是否有Activity被创建过（用户打开了APP界面）
     */
    private var startByUser = false

    private var setupDone = false

    @JvmStatic
    internal fun init(context: Context, identity: ITNetIdentity) {
        MethodTracer.invoke {
            val application = context.applicationContext as Application
            // A new listener is registered on every init call, and each one removes itself after
            // the first Activity is created.
            application.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    MethodTracer.invoke {
                        startByUser = true
                        // Removing the listener here means the flag is set once and later
                        // Activities trigger no further work.
                        application.unregisterActivityLifecycleCallbacks(this)
                    }
                }

                override fun onActivityStarted(activity: Activity) {
                    MethodTracer.invoke {
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    MethodTracer.invoke {
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    MethodTracer.invoke {
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    MethodTracer.invoke {
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    MethodTracer.invoke {
                    }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    MethodTracer.invoke {
                    }
                }
            })
            // A false setupDone marks the first init call, so config loading, the error chain, the
            // startup task, the background watcher and push registration happen only once. Later
            // identities are only added to tenants.
            if (!setupDone) {
                setupDone = true
                val componentConfig = Environments.readComponentConfigSync(getAppContext(), "itnet")
                // If the "itnet" config or its "appid" entry is absent, mainAppId stays null.
                mainAppId = componentConfig?.extra?.get("appid")?.toString()
                (Dispatcher.globalChains as MutableList<Chain>).add(ErrorDiagnosisChain())
                // Secondary processes skip the startup diagnosis, the background watcher and push
                // registration.
                if (isMainProcess(getAppContext())) {
                    CoroutineScope(coroutineContext).launch {
                        // 延时2分钟后再走启动诊断
                        delay(120 * 1000)
                        // All three conditions are checked after the two-minute wait: policy
                        // enabled, an Activity was created, and the app is in the foreground at
                        // that moment. The id is a UUID with dashes removed, which leaves 32 hex
                        // characters.
                        if (DiagnosisPolicy.enableStartupDiagnosis() && startByUser && isForeground()) {
                            UserDiagnosisManager.start(
                                -1,
                                UUID.randomUUID().toString().replace("-", "")
                            )
                        }
                    }
                    // 退到后台时停止诊断
                    AppStateWatcher.addBackgroundWatcher {
                        stopUserDiagnosis(2)
                    }
                    // Push is registered only for the identity from the first init call.
                    registerPush(identity)
                }
            }
            tenants.add(identity)
        }
    }

    private fun registerPush(identity: ITNetIdentity) {
        MethodTracer.invoke {
            val itNet = ITNet.get(identity.appId, identity.hostApp)
            itNet.push().addPushObserverInside { lzPushId, lzPushData ->
                MethodTracer.invoke {
                    try {
                        lzPushData?.data?.payload?.let {
                            // Example: the payload {"itCommand":"diagnosis","diagnosisId":"abc"}
                            // starts diagnosis with trigger 1 and id "abc". A missing diagnosisId
                            // becomes "" through optString, and any other command is ignored.
                            val json = JSONObject(String(it))
                            when (json.optString("itCommand")) {
                                "diagnosis" -> {
                                    val diagnosisId = json.optString("diagnosisId")
                                    UserDiagnosisManager.start(
                                        1,
                                        diagnosisId
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A payload that is not valid JSON ends here and is only logged.
                        LogUtils.error(TAG, "registerPush() : $e")
                    }
                }
            }
        }
    }

    /**
     * 用户主动触发诊断
     */
    @JvmStatic
    fun startUserDiagnosis(observer: ((UserDiagnosisType, Any) -> Unit)? = null): Boolean {
        // This returns the Boolean from UserDiagnosisManager.start and forwards the optional
        // observer so the caller gets results.
        return MethodTracer.invoke {
            UserDiagnosisManager.start(
                2,
                UUID.randomUUID().toString().replace("-", ""),
                observer
            )
        }
    }

    @JvmStatic
    fun startUserDiagnosisActivity(context: Context) {
        MethodTracer.invoke {
            context.startActivity(Intent(context, UserDiagnosisActivity::class.java))
        }
    }

    /**
     * 停止检测
     * */
    @JvmStatic
    fun stopUserDiagnosis(triggerType: Int = Int.MAX_VALUE) {
        // When no trigger is given, Int.MAX_VALUE is passed, which differs from the 2 used by the
        // background watcher.
        MethodTracer.invoke {
            UserDiagnosisManager.stop(triggerType)
        }
    }
}
