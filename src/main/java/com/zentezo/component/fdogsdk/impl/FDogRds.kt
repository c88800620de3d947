/*
 * Turns update-flow events into report posts through FDogRdsEvent. init stores the context and
 * config, then registers a dialog listener and a download listener whose posts carry the id of the
 * last fetched update bean. The same object is the network callback: config-fetch and
 * status-upload results come in through onResponse and onFailure, keyed by the request type.
 * mFDogUpdateBean is set only by a config response, so any event that arrives before one is posted
 * with a null id. Every init call registers one more listener of each kind, so calling it twice
 * posts each event twice.
 */
package com.zentezo.component.fdogsdk.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zentezo.component.fdogsdk.config.FDogConfig
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import com.zentezo.component.fdogsdk.constant.FDogKey
import com.zentezo.component.fdogsdk.interfaces.IDialogEventListener
import com.zentezo.component.fdogsdk.interfaces.IDownLoadCallback
import com.zentezo.component.push.lzpushsdk.listeners.INetWrokCallback
import com.zentezo.component.fdogsdk.rds.FDogRdsEvent
import com.zentezo.component.fdogsdk.receiver.FDogDialogEventCallbackReceiver
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil
import com.zentezo.component.fdogsdk.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class FDogRds : INetWrokCallback {
    companion object {
        private const val TAG = "PushRds"

        /**
         * SYNCHRONIZED lazy builds the single instance on first access from any thread; other
         * threads wait until that construction finishes.
         */
        private val instanceDelegate: Lazy<FDogRds> =
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                    // Each MethodTracer.i is paired with an MethodTracer.o that carries the same
                    // number at the end of the same body.
                    MethodTracer.i(69616)
                    val ins = FDogRds()
                    MethodTracer.o(69616)
                    ins
                }

        val instance: FDogRds
            get() {
                MethodTracer.i(69817)
                val delegate = instanceDelegate.value
                MethodTracer.o(69817)
                return delegate
            }
    }

    private var mContext: Context? = null
    private var mFDogConfig: FDogConfig? = null
    /**
     * The listeners read this field when an event fires, not when they are registered, so they
     * report whichever bean the most recent config response stored.
     */
    private var mFDogUpdateBean: FDogUpdateBean? = null
    private var mHandler = Handler(Looper.getMainLooper())

    /**
     * Context and config are read later by the callbacks, which post null context or service until
     * this has run.
     */
    fun init(context: Context, fFDogConfig: FDogConfig?) {
        MethodTracer.i(70140)
        mContext = context
        mFDogConfig = fFDogConfig

        //监听dialog事件
        FDogDialogEventCallbackReceiver.addDialogEventListener(object :
                IDialogEventListener {
            // Dialog install click posts code 3 with no message.
            override fun onUpdate() {
                MethodTracer.i(69977)
                FDogRdsEvent.postStatus(
                    mContext,
                    mFDogUpdateBean?.id,
                    FDogKey.FDOG_STAUTS_DIALOG_INSTALL_CLICK,
                    null
                )
                MethodTracer.o(69977)
            }

            // Dialog cancel posts code 5 (FDOG_UPLOAD_STAUTS_CANCLE), not the dialog cancel-click
            // code 2.
            override fun onCancel() {
                MethodTracer.i(69978)
                FDogRdsEvent.postStatus(
                    mContext,
                    mFDogUpdateBean?.id,
                    FDogKey.FDOG_UPLOAD_STAUTS_CANCLE,
                    null
                )
                MethodTracer.o(69978)
            }

            // Nothing is posted, so FDOG_STATUS_DIALOG_DISMISS is never reported from here.
            override fun onDismiss() {

            }

            // onShow posts FDOG_STATUS_DIALOG_SHOW.
            override fun onShow() {
                MethodTracer.i(69979)
                FDogRdsEvent.postStatus(
                    mContext,
                    mFDogUpdateBean?.id,
                    FDogKey.FDOG_STATUS_DIALOG_SHOW,
                    null
                )
                MethodTracer.o(69979)
            }

        })

        //监听下载事件
        FDogRule.instance.addDownLoadListener(object : IDownLoadCallback {
            override fun onProgressChanged(url: String?, progress: Float) {

            }

            // Posts the same code 3 as onUpdate; only the fourth argument differs, and it is null
            // when e or its message is null.
            override fun onDownloadFailed(url: String?, e: Exception?) {
                MethodTracer.i(70018)
                //下载失败
                FDogRdsEvent.postStatus(
                        mContext,
                        mFDogUpdateBean?.id,
                        FDogKey.FDOG_STAUTS_DIALOG_INSTALL_CLICK,
                        e?.message
                )
                MethodTracer.o(70018)
            }

            override fun onDownloadFinish(url: String?, filePath: String?, status: Boolean) {
                //下载完成
            }

        })
        MethodTracer.o(70140)
    }

    /**
     * Unknown types fall through without posting. The flag 1 marks failure, and any exception
     * raised while posting is logged, not rethrown.
     */
    override fun onFailure(type: Int, call: Call, e: IOException?, any: Any?) {
        MethodTracer.i(70142)
        when (type) {
            FDogKey.URL_NET_TYPE_GET_CONFIG -> {
                try {
                    FDogRdsEvent.postGetConfig(
                            mContext,
                            mFDogConfig?.configService,
                            1,
                            null,
                            e?.message
                    )
                } catch (ex: Exception) {
                    FDogLogzUtil.logE(TAG, ex)
                }
            }
            FDogKey.URL_NET_TYPE_UPDATE_STATUS -> {
                try {
                    val msg = e?.message
                    // The id comes from the stored bean, so it is null if no config response has
                    // stored one yet.
                    val fDogUpdateBean = mFDogUpdateBean
                    val id = fDogUpdateBean?.id
                    FDogRdsEvent.postUpdateStatus(
                            mContext,
                            mFDogConfig?.configService,
                            1,
                            id,
                            msg
                    )
                } catch (ex: Exception) {
                    FDogLogzUtil.logE(TAG, ex)
                }
            }
        }
        MethodTracer.o(70142)
    }

    override fun onResponse(type: Int, call: Call, response: Response?, any: Any?) {
        MethodTracer.i(70141)
        when (type) {
            FDogKey.URL_NET_TYPE_GET_CONFIG -> {
                try {
                    var resultId: Long? = null
                    var resultMsg: String? = null
                    // Example: a bean with status 1 and id 42 gives postGetConfig(..., 0, 42,
                    // null). A bean with status 0 gives a null id and its toString() as the
                    // message. A non-bean result leaves both null and keeps the earlier stored
                    // bean.
                    if (any is FDogUpdateBean) {
                        mFDogUpdateBean = any
                        val fDogUpdateBean = any
                        if (fDogUpdateBean.status == 1) {
                            resultId = any.id
                        } else {
                            resultMsg = any.toString()
                        }
                    }

                    FDogRdsEvent.postGetConfig(
                        mContext,
                        mFDogConfig?.configService,
                        0,
                        resultId,
                        resultMsg
                    )

                    // Status 1 is posted even when resultId is null.
                    FDogRdsEvent.postStatus(
                        mContext,
                        resultId,
                        1,
                        null
                    )

                    // This reads the stored field rather than any, so a non-bean response checks
                    // the earlier bean. Example: versionCode "120" matches an installed version
                    // code 120 after toString(), which posts code 4.
                    val apkInfo = mFDogUpdateBean?.config?.apkInfo
                    if (apkInfo != null && apkInfo.versionCode == SystemUtil.getVersionCode(
                            mContext
                        ).toString()
                    ) {
                        FDogRdsEvent.postStatus(
                            mContext,
                            resultId,
                            FDogKey.FDOG_UPLOAD_STAUTS_ACTIVE,
                            null
                        )
                    }


                } catch (ex: Exception) {
                    FDogLogzUtil.logE(TAG, ex)
                }
            }
            FDogKey.URL_NET_TYPE_UPDATE_STATUS -> {
                try {
                    // The id comes from the bean stored by the last config response, not from this
                    // response.
                    val fDogUpdateBean = mFDogUpdateBean
                    val resultId = fDogUpdateBean?.id
                    val status = fDogUpdateBean?.status
                    // Passes 0 as the success flag; the failure branch passes 1. status is read
                    // but not used.
                    FDogRdsEvent.postUpdateStatus(
                            mContext,
                            mFDogConfig?.configService,
                            0,
                            resultId,
                            null
                    )
                } catch (ex: Exception) {
                    FDogLogzUtil.logE(TAG, ex)
                }
            }
        }
        MethodTracer.o(70141)
    }
}
