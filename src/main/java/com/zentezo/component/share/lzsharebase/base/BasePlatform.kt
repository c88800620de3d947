/*
 * Base for share platforms that turns result intents into calls on a softly held OnShareCallback.
 * A result intent goes to onBroadcastReceiver, then to each added listener, such as
 * defaultCallBackReceiverListener, and from there through getShareCallBack to the callback. The
 * default listener acts only after it has been added with addBackReceiverListener. A lifecycle
 * observer on LifecycleOwner contexts drops the callback on destroy and resets its own flag, so
 * the next call registers a new observer.
 */
package com.zentezo.component.share.lzsharebase.base

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zentezo.component.share.lzsharebase.interfaces.IPlatform
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import com.zentezo.component.share.lzsharebase.utils.ShareLogzUtil
import java.lang.ref.SoftReference

/**
 * 初始类, 所有的社交实体类都继承此类
 */
abstract class BasePlatform : IPlatform {

    /**
     * Matched against the "status" extra; any other value, including a missing one read as -1,
     * triggers no callback.
     */
    companion object {
        // 状态
        public const val SHARE_STATUS_SUCCESS = 0   // 成功
        public const val SHARE_STATUS_CANCEL = 1   // 取消
        public const val SHARE_STATUS_FAILED = 2    // 失败
    }

    /**
     * 默认的接收广播监听
     */
    interface CallBackReceiverListener {
        fun onReceive(context: Context?, intent: Intent?)
    }

    /**
     * 广播监听管理
     */
    private val mCallBackReceiverListeners = mutableListOf<CallBackReceiverListener>()

    /**
     * Listeners run in the order they were added; context may be null, as the coroutine handler in
     * BaseBuilder passes.
     */
    fun onBroadcastReceiver(context: Context?, intent: Intent?) {
        mCallBackReceiverListeners.forEach {
            it.onReceive(context, intent)
        }
    }

    /**
     * 添加广播监听
     */
    fun addBackReceiverListener(callBackReceiverListener: CallBackReceiverListener) {
        // Duplicates, judged by equals, are ignored, so adding the default listener twice still
        // gives one callback per intent.
        if (!mCallBackReceiverListeners.contains(callBackReceiverListener)) {
            mCallBackReceiverListeners.add(callBackReceiverListener)
        }
    }

    fun getTag(): String {
        // Runtime subclass name, used as the log tag.
        return javaClass.simpleName
    }

    fun getShareCallBack(): OnShareCallback? {
        // Null when no callback was set or the soft reference has been cleared; that case is also
        // logged as an error.
        return mSoftReference?.get().apply {
            if (this == null) {
                ShareLogzUtil.logE(getTag(), "getShareCallBack is NULL")
            }
        }
    }

    /**
     * 记录返回监听
     */
    var mSoftReference: SoftReference<OnShareCallback>? = null
    fun setShareCallBack(onShareCallback: OnShareCallback?) {
        // The old reference is cleared and dropped before a new one is stored; passing null leaves
        // no callback.
        mSoftReference?.apply {
            this.clear()
        }.also {
            mSoftReference = null
        }
        if (onShareCallback != null) {
            mSoftReference = SoftReference(onShareCallback)
        }
    }

    /**
     * 默认的接收广播监听方式
     */
    val defaultCallBackReceiverListener = object : CallBackReceiverListener {
        override fun onReceive(context: Context?, intent: Intent?) {
            // With a null intent all four values are null; a null shareType is neither -1 nor the
            // platform type, so such an intent returns early.
            val status = intent?.getIntExtra("status", -1)
            val errorCode = intent?.getIntExtra("errCode", -1)
            val errorStr = intent?.getStringExtra("errStr")
            val shareType = intent?.getIntExtra("shareType", -1)

            // 未携带平台类型时不校验平台
            if (shareType != -1 && shareType != this@BasePlatform.getPlatformType()) {
                return
            }
            when (status) {
                SHARE_STATUS_SUCCESS -> {
                    this@BasePlatform.getShareCallBack()?.onShareSucceeded(2, "");
                }
                SHARE_STATUS_CANCEL -> {
                    this@BasePlatform.getShareCallBack()?.onShareCanceled(2, "")
                }
                SHARE_STATUS_FAILED -> {
                    // For the intent from BaseBuilder this gives "errorCode:-1 errMsg:<exception
                    // message>", or "errMsg:null" when errStr was left out.
                    this@BasePlatform.getShareCallBack()?.onShareFailed(2, "errorCode:$errorCode errMsg:$errorStr")
                }
            }

        }

    }

    /**
     * 初始化生命周期监听
     * 1. 解决内存泄漏
     * 2。activity 重建时清理存在的状态数据
     */
    var mIsAddLifecycleObserver: Boolean = false
    fun addLifecycleObserver(context: Context) {
        // Other contexts get no observer, so their callback is only dropped by a later
        // setShareCallBack call.
        if (context is LifecycleOwner) {
            // The flag keeps one observer per platform until ON_DESTROY resets it.
            if (!this@BasePlatform.mIsAddLifecycleObserver) {
                this@BasePlatform.mIsAddLifecycleObserver = true
                ShareLogzUtil.logD(this@BasePlatform.getTag(), "context is FragmentActivity addLifecycleObserver")
                context.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        // 状态复原
                        this@BasePlatform.mIsAddLifecycleObserver = false
                        ShareLogzUtil.logD(this@BasePlatform.getTag(), "activity onDestroy clean share data")

                        //内存泄漏处理
                        this@BasePlatform.setShareCallBack(null)
                    }
                })
            }
        }
    }

}
