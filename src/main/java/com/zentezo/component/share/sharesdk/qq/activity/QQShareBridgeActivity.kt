/*
 * Runs a short-lived bridge screen for QQ and Qzone shares. Callers launch it through startIntent
 * with a share bundle, a platform code and a Qzone flag. onCreate picks a Tencent instance from
 * QQShareProxy for code 0 or QZoneShareProxy for code 4, then hands the bundle to the SDK after a
 * 100 ms delay. The SDK result comes back through onActivityResult into uIUiListener, and the
 * activity then finishes. Complete, cancel, error and setup failures are reported through
 * sendQQShareCallBroadcast with status 0, 1 or 2 plus shareType.
 */
package com.zentezo.component.share.sharesdk.qq.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.zentezo.component.share.lzsharebase.base.ShareBaseActivity
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.qq.QQShareProxy
import com.zentezo.component.share.sharesdk.qq.QZoneShareProxy
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class QQShareBridgeActivity : ShareBaseActivity() {
    /**
     * Set from the launch intent in onCreate and -1 until then, so the missing-bundle broadcast
     * reports shareType -1; getPlatformType hands this value to the base class.
     */
    private var shareType = -1
    /**
     * 分享结果监听
     */
    private var uIUiListener: IUiListener = object : IUiListener {
        // Cancel is reported as status 1 with error code 0.
        override fun onCancel() {
            MethodTracer.i(63351)
            ShareLogzUtil.logW(tag, "onCancel")
            sendQQShareCallBroadcast(1, 0, null)
            MethodTracer.o(63351)
        }

        override fun onComplete(response: Any?) {
            MethodTracer.i(63350)
            ShareLogzUtil.logD(tag, "onComplete")
            // Status 0 means success, with no error code or text.
            sendQQShareCallBroadcast(0, 0, null)
            MethodTracer.o(63350)
        }

        override fun onError(uiError: UiError?) {
            MethodTracer.i(63353)
            ShareLogzUtil.logE(tag, "errCode = ${uiError?.errorCode} ,onError=" + uiError?.errorMessage)
            // Status 2 carries the SDK error code, or -1 when uiError or its code is null; a null
            // uiError sends (2, -1, null).
            sendQQShareCallBroadcast(2,
                uiError?.errorCode?:-1,uiError?.errorMessage)
            MethodTracer.o(63353)
        }

        override fun onWarning(code: Int) {
            // Warnings are only logged, so no broadcast reaches the caller from this path.
            MethodTracer.i(63352)
            ShareLogzUtil.logW(tag, "onWarning:$code")
            MethodTracer.o(63352)
        }
    }

    private fun sendQQShareCallBroadcast(statusOfCallBack: Int,errCode:Int,errStr:String?){
        MethodTracer.i(63433)
        // Holds the extra fields for the base broadcast; a linked map keeps insertion order.
        val map = linkedMapOf<String,Any?>()
        map["shareType"] = shareType
        // Delegates to the base-class broadcast, adding shareType so receivers can tell a QQ
        // result from a Qzone result.
        sendShareCallBackBroadcast(statusOfCallBack,errCode, errStr,map)
        MethodTracer.o(63433)
    }

    companion object {
        /**
         * 开启分享页面意图
         * @param context Context?
         * @param bundle Bundle?
         */
        fun startIntent(context: Context?, bundle: Bundle?,shareType: Int) {
            MethodTracer.i(63166)
            // publishToQzone defaults to false, so code 4 goes through shareToQzone.
            startIntent(context,bundle,shareType,false)
            MethodTracer.o(63166)
        }

        /**
         * 开启分享页面意图
         * @param context Context?
         * @param bundle Bundle?
         * @param shareType 分享平台类型。
         * @param publishToQzone 是否使用publishToQzone分享到空间。
         */
        fun startIntent(context: Context?, bundle: Bundle?,shareType: Int,publishToQzone:Boolean) {
            MethodTracer.i(63167)
            try {
                // These extra keys must match the ones onCreate reads.
                val intent = Intent(context, QQShareBridgeActivity::class.java)
                intent.putExtra("QQShareData", bundle)
                intent.putExtra("shareType", shareType)
                intent.putExtra("publishToQzone", publishToQzone)
                if (context !is Activity) {
                    // A non-Activity context such as the application context needs a new task to
                    // start an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context?.startActivity(intent)
            } catch (e: Exception) {
                // Launch failures are only logged, and no share result is broadcast.
                ShareLogzUtil.logE(this::class.java.simpleName, e)
            }
            MethodTracer.o(63167)
        }
    }

    override fun getPlatformType(): Int {
        return shareType
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTracer.i(63432)
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the SDK result to uIUiListener, whose callbacks send the broadcast before the
        // activity finishes.
        Tencent.onActivityResultData(requestCode, resultCode, data, uIUiListener)
        // Restores the flag that onCreate clears before launching the share, then closes the
        // bridge.
        setMIsFinishActivity(true)
        finish()
        MethodTracer.o(63432)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(63431)
        super.onCreate(savedInstanceState)
        try {

            // A missing bundle ends the flow at once with status 2.
            val bundle = intent.getBundleExtra("QQShareData")
            if(bundle==null){
                ShareLogzUtil.logE(tag,"shareToQQ error bundle is NULL")
                sendQQShareCallBroadcast(2,-1,"shareToQQ error bundle is NULL")
                finish()
                MethodTracer.o(63431)
                return
            }
            // The also block stores the code in shareType before the when picks a proxy: 0 for QQ,
            // 4 for Qzone, and any other code gives null.
            val tencent = when (intent.getIntExtra("shareType",-1).also {
                this.shareType = it
            }){
                0->QQShareProxy.getTencent(applicationContext)
                4->QZoneShareProxy.getTencent(applicationContext)
                else->null
            }
            if(tencent == null){
                ShareLogzUtil.logE(tag,"shareToQQ error tencent is NULL")
                sendQQShareCallBroadcast(2,-1,"shareToQQ error tencent is NULL")
                finish()
                MethodTracer.o(63431)
                return
            }
            if(shareType == 0 ||
                shareType == 4){
                // Cleared while the SDK share screen is pending; onActivityResult sets it back.
                setMIsFinishActivity(false)
                // The share call runs 100 ms later on the main looper, so it first checks that the
                // activity was not destroyed in that time.
                Handler(Looper.getMainLooper()).postDelayed({
                    MethodTracer.i(63209)
                    if(isDestroyed){
                        ShareLogzUtil.logE(tag,"activity is destroyed")
                        MethodTracer.o(63209)
                        return@postDelayed
                    }
                    // Code 0 calls shareToQQ; for code 4 the publishToQzone extra chooses
                    // publishToQzone over shareToQzone.
                    if(this.shareType == 0){
                        tencent.shareToQQ(this, bundle, uIUiListener)
                    } else {
                        val isPublishToQzone = intent.getBooleanExtra("publishToQzone",false)
                        if(!isPublishToQzone) {
                            tencent.shareToQzone(this, bundle, uIUiListener)
                        } else {
                            tencent.publishToQzone(this, bundle, uIUiListener)
                        }
                    }
                    MethodTracer.o(63209)
                },100)
            } else {
                ShareLogzUtil.logE(tag,"shareToQQ error tencent is NULL")
                sendQQShareCallBroadcast(2,-1,"shareToQQ error tencent is NULL")
                finish()
            }
        }catch (e:Exception){
            // Any exception during setup is reported as status 2 with the exception message, and
            // the activity then finishes.
            ShareLogzUtil.logE(tag, e)
            var errorStr = "shareToQQ error e="+e.message
            ShareLogzUtil.logE(tag, errorStr)
            sendQQShareCallBroadcast(2,-1,errorStr)
            finish()
        }
        MethodTracer.o(63431)
    }
}
