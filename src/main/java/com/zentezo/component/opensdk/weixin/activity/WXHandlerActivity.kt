/*
 * Receives WeChat SDK callbacks in an activity and forwards them to the app as explicit
 * broadcasts. onCreate builds the IWXAPI from WeiXinThirdManager.appId and passes the launching
 * intent to it, and onNewIntent does the same for later intents. The SDK then calls onResp or
 * onReq. Each copies the callback's fields into an Intent with its own action, targets the
 * WXCallBackReceiver component in the app's package, sends the broadcast and finishes the
 * activity.
 */
package com.zentezo.component.opensdk.weixin.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.zentezo.component.opensdk.weixin.WeiXinThirdManager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMusicVideoObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信第三方登录
 */
open class WXHandlerActivity : AppCompatActivity(), IWXAPIEventHandler {
    /**
     * Set in onCreate and reused by onNewIntent, so later intents go through the same SDK
     * instance.
     */
    private var api: IWXAPI? = null

    companion object {

        var TAG: String = "WXHandlerActivity"
    }

    override fun onBackPressed() {
        MethodTracer.i(73389)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(73389)
    }

    /**
     * 创建资源
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(73383)
        super.onCreate(savedInstanceState)
        // Built before the try block, so an exception thrown while handling the intent still
        // leaves api set.
        api = WXAPIFactory.createWXAPI(this, WeiXinThirdManager.appId, false)
        try {
            val wxAppId = WeiXinThirdManager.appId
            val intent = intent
            // Only an exact true passes this comparison, so a null api and a false return both
            // count as failure, and the activity finishes without dispatching anything.
            val isGo = api?.handleIntent(intent, this) == true
            if (!isGo) {
                Log.e(TAG, "handle Intent error: intent not come from wx or other error")
                finish()
            }
        } catch (e: Exception) {
            // Any exception raised while handling the intent also closes the activity.
            e.printStackTrace()
            finish()
        }
        MethodTracer.o(73383)
    }

    override fun onNewIntent(intent: Intent) {
        MethodTracer.i(73384)
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent before that intent is handled.
        setIntent(intent)
        // The result is ignored here, so unlike in onCreate, an unhandled intent does not finish
        // the activity.
        api?.handleIntent(intent, this)
        MethodTracer.o(73384)
    }

    /**
     * get resp data
     * 获取回调信息回调onResp()
     */
    override fun onResp(resp: BaseResp?) {
        MethodTracer.i(73385)
        // A null response sends no broadcast but still reaches finish below.
        if (resp != null) {
            val resq = Intent()
            try {
                resq.action = "com.zentezo.component.opensdk.weixin.callback.onResp"
                // Fields that every BaseResp has are copied first, and subtype-specific extras
                // follow.
                resq.putExtra("transaction", resp.transaction)
                resq.putExtra("errCode", resp.errCode)
                resq.putExtra("errStr", resp.errStr)
                resq.putExtra("type", resp.type)
                // Auth responses add code, language, state, url and country, mini-program launch
                // responses add extMsg, and other response types carry only the common fields.
                if (resp is SendAuth.Resp) {
                    resq.putExtra("code", resp.code)
                    resq.putExtra("lang", resp.lang)
                    resq.putExtra("state", resp.state)
                    resq.putExtra("url", resp.url)
                    resq.putExtra("country", resp.country)
                } else if (resp is WXLaunchMiniProgram.Resp) {
                    // Declared nullable, so a missing extMsg is passed on as a null extra.
                    val extMsg: String? = resp.extMsg
                    resq.putExtra("extMsg", extMsg)
                }
                // An explicit component sends the broadcast to that receiver class in this app's
                // own package rather than to any matching receiver.
                resq.component = ComponentName(applicationContext.packageName,
                        "com.zentezo.component.opensdk.weixin.receiver.WXCallBackReceiver")
                applicationContext.packageName
            } catch (e: Exception) {
                Log.e(TAG, e.message)
            } finally {
                // The broadcast sits in finally, so it is sent even if filling the intent threw,
                // carrying whatever extras were set before the failure.
                applicationContext.sendBroadcast(resq)
            }
        }
        // Finishes whether or not a response arrived, so each callback closes the activity.
        finish()
        MethodTracer.o(73385)
    }

    override fun onReq(resp: BaseReq?) {
        MethodTracer.i(73386)
        if (resp != null) {
            val resq = Intent()
            try {
                // Works like onResp but uses the onReq action and copies only transaction and type
                // from every request.
                resq.action = "com.zentezo.component.opensdk.weixin.callback.onReq"
                resq.putExtra("transaction", resp.transaction)
                resq.putExtra("type", resp.type)
                // Only when type equals 4 and the request is a ShowMessageFromWX.Req is messageExt
                // added, and identification is added only when the media object is a
                // WXMusicVideoObject.
                if (resp.type == 4 && resp is ShowMessageFromWX.Req) {
                    resq.putExtra("messageExt", resp.message.messageExt)
                    val wxMediaMsg = resp.message
                    val mediaObject = wxMediaMsg.mediaObject
                    if (mediaObject is WXMusicVideoObject) {
                        val identification = mediaObject.identification
                        resq.putExtra("identification", identification)
                    }
                }
                resq.component = ComponentName(applicationContext.packageName,
                        "com.zentezo.component.opensdk.weixin.receiver.WXCallBackReceiver")
                applicationContext.packageName
            } catch (e: Exception) {
                Log.e(TAG, e.message)
            } finally {
                // As in onResp, the broadcast is sent from finally even if building the intent
                // failed.
                applicationContext.sendBroadcast(resq)
            }
        }
        // Closes the activity after any request, including a null one.
        finish()
        MethodTracer.o(73386)
    }
}
