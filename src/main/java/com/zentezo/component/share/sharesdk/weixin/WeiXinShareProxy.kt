/*
 * Connects a share platform to the WeChat open SDK: it reads a JSON config, builds one shared
 * IWXAPI and turns share requests into SendMessageToWX requests. Each shareXxx method hands its
 * input to a builder, and the builder's buildFinish runs share, then shareStart, which checks the
 * api and install state, stores the callback and sends the request off the main thread. WeChat's
 * answer comes back as a broadcast through WXCallBackReceiver. The listener registered in init
 * matches its transaction to this instance's scene and reports success, cancel or failure, or
 * passes launch-app messages to listeners set by setOpenLaunchApp. The companion state (api,
 * appId, listener map, message cache) is shared by every instance, and destroy resets the api for
 * all of them.
 */
package com.zentezo.component.share.sharesdk.weixin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zentezo.component.opensdk.weixin.WeiXinThirdManager
import com.zentezo.component.opensdk.weixin.receiver.WXCallBackReceiver
import com.zentezo.component.share.lzsharebase.base.BasePlatform
import com.zentezo.component.share.lzsharebase.interfaces.IShareMsgBuildListener
import com.zentezo.component.share.lzsharebase.interfaces.OnOpenLaunchAppListener
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import com.zentezo.component.share.lzsharebase.utils.JsonUtils
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import com.zentezo.component.share.sharesdk.weixin.builder.WXBuilderUtils
import com.zentezo.component.share.sharesdk.weixin.builder.WXImageBuilder
import com.zentezo.component.share.sharesdk.weixin.builder.WXMiniBuilder
import com.zentezo.component.share.sharesdk.weixin.builder.WXMusicBuilder
import com.zentezo.component.share.sharesdk.weixin.builder.WXMusicVideoBuilder
import com.zentezo.component.share.sharesdk.weixin.builder.WXTextBuilder
import com.zentezo.component.share.sharesdk.weixin.builder.WXVideoBuilder
import com.zentezo.component.share.sharesdk.weixin.builder.WXWebBuilder
import com.zentezo.component.share.sharesdk.weixin.config.WXConfig
import com.zentezo.component.share.lzsharesdk.R
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 微信
 */
class WeiXinShareProxy(config: String?) : BasePlatform()
{
    companion object
    {
        // Built lazily by getWxApi and cleared by destroy, so every instance uses the same api
        // until one of them is destroyed.
        var mWxApi: IWXAPI? = null

        // The refresh receiver and the context it is registered on, so destroy can unregister it.
        private var mRefreshReceiver: BroadcastReceiver? = null
        private var mRefreshReceiverContext: Context? = null

        // Written by each instance's init, so the last constructed proxy decides which appId a
        // later getWxApi registers.
        var appId: String? = null

        const val wxPackName:String = "com.tencent.mm"

        // Launch-app intents that arrive before any listener is registered; setOpenLaunchApp
        // replays them and then sets this back to null.
        var messageList:MutableList<Intent>? = null

        // Keyed by scene, so each proxy (session, moments, favorite) delivers launch-app messages
        // only to its own listener.
        var mOnOpenLaunchAppListenerMap:MutableMap<String,OnOpenLaunchAppListener> = HashMap()

        // Returns the cached api or builds it once. A null context, an empty appId or the literal
        // text "null" gives null and caches nothing, so a later call with valid input can still
        // build it.
        fun getWxApi(context: Context?): IWXAPI?
        {
            MethodTracer.i(62919)
            if (mWxApi == null)
            {
                if (context == null)
                {
                    ShareLogzUtil.logE(
                        WeiXinShareProxy.Companion::class.java.simpleName,
                        "shareStart error context is NULL"
                    )
                    MethodTracer.o(62919)
                    return null
                }
                if (TextUtils.isEmpty(appId) || "null" == appId)
                {
                    ShareLogzUtil.logE(
                        WeiXinShareProxy.Companion::class.java.simpleName,
                        " shareStart wxConfig appId is NULL"
                    )
                    MethodTracer.o(62919)
                    return null
                }
                // The api is assigned before the try, so it is cached and returned even if
                // registerApp or the receiver registration below throws.
                mWxApi = WXAPIFactory.createWXAPI(context, appId, false)
                try
                {
                    mWxApi?.registerApp(appId)
                    // A receiver is registered each time the api is rebuilt; destroy unregisters
                    // it.
                    val receiver = object : BroadcastReceiver()
                    {
                        override fun onReceive(context: Context?, intent: Intent?)
                        {
                            // re-register the app when WeChat refreshes
                            mWxApi?.registerApp(appId)
                        }
                    }
                    // Registered on the application context so the receiver is not tied to an
                    // Activity; the same context is kept for unregistering in destroy.
                    context.applicationContext.registerReceiver(
                        receiver,
                        IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
                    )
                    mRefreshReceiver = receiver
                    mRefreshReceiverContext = context.applicationContext
                } catch (e: Exception)
                {
                    ShareLogzUtil.logE(WeiXinShareProxy.Companion::class.java.simpleName, e)
                }
            }
            MethodTracer.o(62919)
            return mWxApi
        }
    }

    init
    {
        ShareLogzUtil.logD(getTag(), "version =2.2.0")
    }

    /**
     * 微信的配置
     */
    private var mWxConfig:WXConfig? = null

    private var wxCallBackReceiverListener: WXCallBackReceiver.WXCallBackReceiverListener? = null

    /**
     * Falls back to "none" when the config or its scene is missing. "none" maps to platform type 1
     * and never matches a real scene transaction.
     */
    private val scene: String
        get()
        {
            MethodTracer.i(63944)
            val scene = "none"

            if(mWxConfig == null || mWxConfig?.scene == null){
                MethodTracer.o(63944)
                return scene
            }
            val scene1 = mWxConfig!!.scene!!
            MethodTracer.o(63944)
            return scene1
        }

    init
    {
        // Property initializers and init blocks run in declaration order, and the `= null` on
        // mWxConfig runs before this block. Moving this init above that declaration would let the
        // initializer overwrite the parsed config with null.
        mWxConfig = try
        {
            if (config.isNullOrEmpty())
            {
                null
            } else
            {
                // Bad JSON is caught below and leaves the config null, so the proxy still
                // constructs but has no scene or appId.
                JsonUtils.gson.fromJson(config, WXConfig::class.java)
            }
        } catch (e: Exception)
        {
            ShareLogzUtil.logE(e)
            null
        }
        appId = mWxConfig?.appId
        if (mWxConfig == null)
        {
            ShareLogzUtil.logE(getTag(), " wxConfig init error please check doc")
        } else
        {
            ShareLogzUtil.logD(getTag(), "wxConfig=$mWxConfig")
        }
        // The same appId is handed to the opensdk manager so both components register with one id.
        WeiXinThirdManager.appId = appId
        addBackReceiverListener(defaultCallBackReceiverListener)
        addWXCallBackReceiverListener()
    }

    /**
     * Builds the broadcast listener that routes WeChat results and adds it to WXCallBackReceiver;
     * destroy removes exactly this instance.
     */
    private fun addWXCallBackReceiverListener()
    {
        MethodTracer.i(63945)
        wxCallBackReceiverListener = object : WXCallBackReceiver.WXCallBackReceiverListener
        {
            override fun onReceive(context: Context?, intent: Intent?)
            {
                MethodTracer.i(63002)
                if (null == intent)
                {
                    ShareLogzUtil.logE(WXCallBackReceiver.TAG, "onReceive error intent is NULL")
                    MethodTracer.o(63002)
                    return
                }

                // The transaction is the id given to the request when it was sent. Share ids that
                // do not contain this instance's scene fall through both branches and are ignored,
                // so sibling proxies do not answer each other's results.
                val transaction = intent.getStringExtra("transaction")
                //transaction 当时发起请求的时候的id
                if (WXBuilderUtils.isShareTransaction(transaction) && transaction?.contains(scene) == true)
                {//只处理和分享相关的广播
                    ShareLogzUtil.logD(getTag(), "onReceive intent(监听到微信回调广播) transaction=$transaction")

                    val errCode = intent.getIntExtra("errCode", -1)
                    val errStr: String? = intent.getStringExtra("errStr")
                    // errStr.toString() turns a missing extra into "null". For example, errStr
                    // absent and errCode -2 gives "errStr=null,errCode=-2", which goes to
                    // onShareCanceled.
                    val message = "errStr=" + object
                    {
                        override fun toString(): String = errStr.toString()
                    } + ",errCode=$errCode"
                    ShareLogzUtil.logD(
                        getTag(),
                        "onShareCanceled platformId=" + getPlatformType() + "," + message
                    )
                    // A missing errCode defaults to -1 and so is reported as a failure. Only 0
                    // counts as success and only -2 as a cancel.
                    when (errCode)
                    {
                        0 ->
                        {
                            getShareCallBack()?.onShareSucceeded(getPlatformType(), message)
                        }
                        -2 ->
                        {
                            getShareCallBack()?.onShareCanceled(getPlatformType(), message)
                        }
                        else ->
                        {
                            getShareCallBack()?.onShareFailed(getPlatformType(), message)
                        }
                    }
                } else if (!WXBuilderUtils.isShareTransaction(transaction))
                {//处理打开分享的回调
                    // Locks on the object from getTag(), the same lock setOpenLaunchApp takes
                    // while it replays the cache, so a broadcast cannot slip between the replay
                    // and the reset of the list.
                    synchronized(getTag()){
                        if (mOnOpenLaunchAppListenerMap.isEmpty()){
                            if(messageList == null){
                                messageList = ArrayList()
                            }
                            messageList?.let {
                                // The contains check keeps the same intent from being queued twice
                                // when it is delivered again.
                                if(!it.contains(intent)){
                                    it.add(intent)
                                    ShareLogzUtil.logD(getTag(), "mOnOpenLaunchAppListenerMap is empty add intent to cache")
                                }
                            }
                        }else{
                            // If listeners exist but none for this scene, the message is dropped
                            // rather than cached.
                            mOnOpenLaunchAppListenerMap[scene]?.onOpenLaunchApp(getPlatformType(), intent.getStringExtra("messageExt"))
                        }
                    }
                }
                MethodTracer.o(63002)
            }
        }
        WXCallBackReceiver.addWXCallBackReceiverListener(wxCallBackReceiverListener)
        MethodTracer.o(63945)
    }

    /**
     * 验证微信是否支持新Api
     */
    private fun checkVersionValid(context: Context): Boolean
    {
        MethodTracer.i(63946)
        val api = getWxApi(context)
        val r = (api?.wxAppSupportAPI ?: 0) >= 654314752
        MethodTracer.o(63946)
        return r
    }

    /**
     * The checks run in order: context, then api, then install. Each early failure reports to the
     * callback passed in and never stores it, so the broadcast listener cannot later report on a
     * share that was never sent.
     */
    private fun shareStart(context: Context?, req: BaseReq, onShareCallback: OnShareCallback?)
    {
        MethodTracer.i(63947)
        if (context == null){
            onShareCallback?.onShareFailed(getPlatformType(),"context is null")
            MethodTracer.o(63947)
            return
        }
        val api = getWxApi(context.applicationContext)
        if (api == null)
        {
            onShareCallback?.onShareFailed(getPlatformType(),"api not valid , please check plugin config")
            MethodTracer.o(63947)
            return
        }

        if (!api.isWXAppInstalled){
            onShareCallback?.onShareFailed(getPlatformType(),context.getString(R.string.lz_share_weixin_no_install))
            MethodTracer.o(63947)
            return
        }

        //添加生命周期监听 ，data used have onDestroy clean
        addLifecycleObserver(context)

        // Stored before sendReq so the broadcast listener finds this callback when WeChat answers.
        setShareCallBack(onShareCallback)

        // A new scope on the Default dispatcher is made per share. A failing sendReq goes to the
        // web builder's exception handler and not to the callback.
        val shareScope = CoroutineScope(Dispatchers.Default)

        shareScope.launch(WXWebBuilder.exceptionHandler){
            api.sendReq(req)
            ShareLogzUtil.logW(getTag(), "sendReq")
        }
        MethodTracer.o(63947)
    }



    /**
     * 销毁所有资源
     */
    override fun destroy(): Boolean
    {
        MethodTracer.i(63963)
        // Clearing the shared api forces the next getWxApi to rebuild it and register a new
        // refresh receiver, so the old one is unregistered here.
        mRefreshReceiver?.let { mRefreshReceiverContext?.unregisterReceiver(it) }
        mRefreshReceiver = null
        mRefreshReceiverContext = null
        mWxApi = null
        WXCallBackReceiver.remove(wxCallBackReceiverListener)
        setShareCallBack(null)
        ShareLogzUtil.logD(getTag(), "destroy:scene=$scene")
        MethodTracer.o(63963)
        return true
    }

    /**
     * Maps the scene to a platform type: session gives 1, moments 8, favorite 9, and "none" or any
     * other value also gives 1.
     */
    override fun getPlatformType(): Int
    {
        MethodTracer.i(63951)
        val platformType = when (scene)
        {
            "session" ->
            {
                1
            }
            "moments" ->
            {
                8
            }
            "favorite" ->
            {
                9
            }
            else ->
            {
                1
            }
        }
        MethodTracer.o(63951)
        return platformType
    }

    /**
     * Returns a fixed string; the context is not used.
     */
    override fun getSdkVersion(context: Context): String
    {
        MethodTracer.i(63965)
        MethodTracer.o(63965)
        return "android 6.8.23"
    }

    override fun isAppInstalled(context: Context): Boolean
    {
        MethodTracer.i(63962)
        return try
        {
            val api = getWxApi(context)
            // A null api makes the !! throw, and the catch turns that into false.
            val r = api?.isWXAppInstalled!!
            MethodTracer.o(63962)
            r
        } catch (e: Exception)
        {
            ShareLogzUtil.logE(getTag(), e)
            MethodTracer.o(63962)
            false
        }
    }

    override fun openApp(context: Context): Boolean
    {
        MethodTracer.i(63960)
        return try
        {
            val api = getWxApi(context)
            // As in isAppInstalled, a missing api throws here and the result falls back to false.
            val r = api?.openWXApp()!!
            MethodTracer.o(63960)
            r
        } catch (e: Exception)
        {
            ShareLogzUtil.logE(getTag(), e)
            MethodTracer.o(63960)
            false
        }
    }

    override fun openMiniProgram(context: Context, any: Any?): Boolean
    {
        MethodTracer.i(63961)
        // Passes true where shareMiniProgram passes false and sends with a null callback. It
        // always returns true, so a failure here only reaches the log.
        WXMiniBuilder.makeMiniProgramReq(any, mWxConfig?.scene,true,object :IShareMsgBuildListener{
            override fun buildFinish(shareMsg: Any?)
            {
                MethodTracer.i(63105)
                share(context,shareMsg,null)
                MethodTracer.o(63105)
            }
        })
        MethodTracer.o(63961)
        return true
    }

    /**
     * Registers the launch-app listener for this scene and then flushes any messages that came in
     * before it.
     */
    override fun setOpenLaunchApp(context: Context, onOpenLaunchAppListener:OnOpenLaunchAppListener)
    {
        MethodTracer.i(63964)
        //activity destroy clean call back data
        if (context is LifecycleOwner)
        {
            ShareLogzUtil.logD(getTag(), "context is FragmentActivity addLifecycleObserver")
            (context as LifecycleOwner).lifecycle.addObserver(object :
                LifecycleObserver {
                // Clears the whole map, not only this scene's entry, so the destroy of one
                // Activity removes the listeners of all proxies.
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy()
                {
                    MethodTracer.i(63297)
                    ShareLogzUtil.logD(
                        getTag(),
                        "activity onDestroy clean mOnOpenLaunchAppListener data"
                    )
                    mOnOpenLaunchAppListenerMap.clear()
                    MethodTracer.o(63297)
                }
            })
        }
        // Set before the flush so the replay below reaches this listener. It sits outside the
        // lock, so a broadcast can already see the new entry.
        mOnOpenLaunchAppListenerMap[scene] = onOpenLaunchAppListener
        synchronized(getTag()){
            if(messageList != null && messageList!!.isNotEmpty()){
                messageList!!.forEach {
                    ShareLogzUtil.logD(
                        getTag(),
                        "setOpenLaunchApp:messageList is not empty now callback"
                    )
                    mOnOpenLaunchAppListenerMap[scene]?.onOpenLaunchApp(getPlatformType(), it.getStringExtra("messageExt"))
                }
                messageList!!.clear()
            }
            // Reset even when the list was empty; the receiver recreates it the next time the map
            // is empty.
            messageList = null
        }
        MethodTracer.o(63964)
    }

    override fun shareApp(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean
    {
        MethodTracer.i(63959)
        // Always throws, so callers must not route app shares to this platform.
        throw UnsupportedOperationException("wechat no support ShareApp")
    }

    override fun shareImage(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean
    {
        MethodTracer.i(63952)
        // The callback is stored before the async build. shareStart stores it again after its
        // checks pass.
        setShareCallBack(onShareCallback)
        // The version check runs here on the calling thread and may build the shared api as a side
        // effect.
        WXImageBuilder.makeImageReq(context,any,mWxConfig?.scene,checkVersionValid(context),object :IShareMsgBuildListener{
            override fun buildFinish(shareMsg: Any?)
            {
                MethodTracer.i(63404)
                share(context,shareMsg,onShareCallback)
                MethodTracer.o(63404)
            }
        })
        MethodTracer.o(63952)
        return true
    }

    override fun shareMiniProgram(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean
    {
        MethodTracer.i(63958)
        setShareCallBack(onShareCallback)
        // false marks this as a share rather than the open path used by openMiniProgram.
        WXMiniBuilder.makeMiniProgramReq(any, mWxConfig?.scene,false,object :IShareMsgBuildListener{
            override fun buildFinish(shareMsg: Any?)
            {
                MethodTracer.i(63409)
                share(context,shareMsg,onShareCallback)
                MethodTracer.o(63409)
            }
        })
        MethodTracer.o(63958)
        return true
    }

    override fun shareMusic(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean
    {
        MethodTracer.i(63953)
        setShareCallBack(onShareCallback)
        WXMusicBuilder.makeMusicReq(any, mWxConfig?.scene,object : IShareMsgBuildListener{
            override fun buildFinish(shareMsg: Any?)
            {
                MethodTracer.i(63548)
                share(context,shareMsg,onShareCallback)
                MethodTracer.o(63548)
            }
        })
        MethodTracer.o(63953)
        return true
    }

    override fun shareMusicVideo(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean
    {
        MethodTracer.i(63956)
        setShareCallBack(onShareCallback)
        WXMusicVideoBuilder.makeMusicVideoReq(context, any, mWxConfig?.scene,object :
            IShareMsgBuildListener{
            override fun buildFinish(shareMsg: Any?)
            {
                MethodTracer.i(63711)
                share(context,shareMsg,onShareCallback)
                MethodTracer.o(63711)
            }
        })
        MethodTracer.o(63956)
        return true
    }

    override fun shareText(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean
    {
        MethodTracer.i(63954)
        // The text builder returns its request directly, so this path goes straight to shareStart
        // without the earlier setShareCallBack.
        val req = WXTextBuilder.makeTextReq(any, mWxConfig?.scene)
        shareStart(context, req, onShareCallback)
        MethodTracer.o(63954)
        return true
    }

    override fun shareVideo(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean
    {
        MethodTracer.i(63955)
        setShareCallBack(onShareCallback)
        WXVideoBuilder.makeVideoReq(any, mWxConfig?.scene,object :IShareMsgBuildListener{
            override fun buildFinish(shareMsg: Any?)
            {
                MethodTracer.i(63805)
                share(context,shareMsg,onShareCallback)
                MethodTracer.o(63805)
            }
        })
        MethodTracer.o(63955)
        return true
    }

    override fun shareWeb(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean
    {
        MethodTracer.i(63957)
        setShareCallBack(onShareCallback)
        WXWebBuilder.makeWebReq(any,mWxConfig?.scene,object :IShareMsgBuildListener{
            override fun buildFinish(shareMsg: Any?)
            {
                MethodTracer.i(63930)
                share(context,shareMsg,onShareCallback)
                MethodTracer.o(63930)
            }
        })
        MethodTracer.o(63957)
        return true
    }

    /**
     * Receives what a builder produced. A null or a non-SendMessageToWX.Req value fails the cast
     * and is reported as a failure. The message is the exception text when the value is null and
     * the value's toString otherwise.
     */
    private fun share(context:Context?, any: Any?, onShareCallback: OnShareCallback?){
        MethodTracer.i(63950)
        try
        {
            shareStart(context, any as (SendMessageToWX.Req), onShareCallback)
        } catch (e:Exception)
        {
            val msg = if(any == null) e.message else any.toString()
            ShareLogzUtil.logE(getTag(), msg)
            onShareCallback?.onShareFailed(getPlatformType(),msg)
        }
        MethodTracer.o(63950)
    }
}
