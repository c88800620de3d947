/*
 * Handles the buttons of the upgrade dialog shown by FDogHandleUpdateDialogActivity, reporting
 * each choice through sendDialogEventStatus. On confirm it installs a cached APK whose MD5 matches
 * the config. Otherwise it deletes the cached file, decides between an app-store deeplink and a
 * direct download, and either downloads at once or asks again through a traffic-warning dialog.
 * updateType and isForceUpdate are Ref holders, so changes made here are seen by whoever created
 * them.
 */
package com.zentezo.component.fdogsdk.activity

import android.content.Context
import android.text.TextUtils

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.fdogsdk.R
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import com.zentezo.component.fdogsdk.impl.FDogRule
import com.zentezo.component.fdogsdk.utils.CachePathUtils
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil
import com.zentezo.component.fdogsdk.utils.FileUitls
import com.zentezo.component.fdogsdk.utils.PushMobileType
import com.zentezo.component.fdogsdk.utils.SystemUtil
import com.zentezo.component.fdogsdk.widge.FDogMormalDialog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.File

import kotlin.jvm.internal.Ref

/**
 * The activity owns the dialog and finishes on most paths, so every exit path dismisses
 * activity.dialog before calling finish.
 */
class UpgradeDialogClientListener(private val activity: FDogHandleUpdateDialogActivity,
                                  private val updateBean: FDogUpdateBean,
                                  private val versionName: String?,
                                  private val context: Context,
                                  private val updateType: Ref.ObjectRef<Int?>,
                                  private val isForceUpdate: Ref.BooleanRef) : FDogMormalDialog.DialogClientListener {
    /**
     * Cancel reports status 2, then closes both the dialog and the activity.
     */
    override fun cancleClick() {
        MethodTracer.i(67048)
        activity.sendDialogEventStatus(2)
        activity.dialog?.dismiss()
        activity.finish()
        MethodTracer.o(67048)
    }

    /**
     * Reports status 1 only; closing the activity is left to the other callbacks.
     */
    override fun dismiss() {
        MethodTracer.i(67049)
        activity.sendDialogEventStatus(1)
        MethodTracer.o(67049)
    }

    /**
     * The order is fixed: reuse a verified cached APK, then settle updateType, then pick forced
     * download, store jump or network-gated download.
     */
    override fun okClick() {
        MethodTracer.i(67050)
        val url = updateBean.config?.apkInfo?.url
        // A missing URL throws; the tracer is closed first so its in/out calls stay paired.
        if (url.isNullOrEmpty()) {
            val e = NullPointerException("HandleUpdateDialogActivity url is NULL")
            MethodTracer.o(67050)
            throw e
        }

        // The cache file is named after versionName, falling back to the app name when versionName
        // is null or empty.
        val apkName = if (versionName.isNullOrEmpty()) "${SystemUtil.getAppName(context)}" else versionName
        val cacheFile =
            CachePathUtils.apkCachePath(activity.applicationContext, apkName)
        activity.sendDialogEventStatus(3)
        val file = File(cacheFile)
        if (file.exists()) {
            // If hashing throws, the catch block yields Unit, which never equals the configured
            // md5, so the file is deleted and downloaded again.
            val fileMD5 = try {
                Md5Util.getFileMD5String(file)
            } catch (e: Exception) {
            }

            // A match installs straight away; if the install intent fails, the error is only
            // logged and the method still returns.
            if (fileMD5 == updateBean.config?.apkInfo?.md5) {
                FDogLogzUtil.logD("HandleUpdateDialogActivity", "is download apk install apk now")
                try {
                    context.startActivity(SystemUtil.createInstallApkIntent(context, cacheFile))
                    activity.dialog?.dismiss()
                    activity.finish()
                } catch (e: Exception) {
                    FDogLogzUtil.logE("HandleUpdateDialogActivity", e)
                }
                MethodTracer.o(67050)
                return
            } else {
                FDogLogzUtil.logW("HandleUpdateDialogActivity", "apk file exist but but md5 is error download again")
                file.delete()
            }
        }

        // 判断是否通过 vivo 应用商店深链更新
        val deeplink = updateBean.config?.platformConfig?.vivo?.deeplink
        // updateType 1 means jump to the store. With no deeplink it drops to 0. With a deeplink,
        // it becomes or stays 1 only when getMobileType() is 7 and the store app's version code is
        // above 3100. If updateType is 1 but the mobile type differs, it stays unchanged.
        if (TextUtils.isEmpty(deeplink) && updateType.element == 1) {
            updateType.element = 0
        } else if (updateType.element == 0 && !TextUtils.isEmpty(
                updateBean.config?.platformConfig?.vivo?.deeplink
            )
        ) {
            // vivo 机型且应用商店版本大于3100
            updateType.element =
                if (PushMobileType.getMobileType() == 7 && SystemUtil.getVersionCode(
                        context,
                        "com.bbk.appstore"
                    ) > 3100
                ) {
                    1
                } else {
                    0
                }
        } else if (updateType.element == 1 && !TextUtils.isEmpty(
                updateBean.config?.platformConfig?.vivo?.deeplink
            ) && PushMobileType.getMobileType() == 7
        ) {
            // 应用商店版本大于3100
            updateType.element =
                if (SystemUtil.getVersionCode(context, "com.bbk.appstore") > 3100) {
                    1
                } else {
                    0
                }
        }

        // A forced update skips the store jump and the network check and downloads with a dialog.
        if (isForceUpdate.element) {
            activity.dialog?.dismiss()
            FDogRule.instance.downLoadFileWithDialog(context, url, cacheFile, true)
        } else {
            if (updateType.element == 1) {
                // If the store jump returns false, control falls through to the normal download
                // path.
                if (FDogRule.instance.jumpToAppStoreDetailUpdate(
                        context.applicationContext,
                        updateBean.config?.platformConfig?.vivo?.deeplink
                    )
                ) {
                    activity.dialog?.dismiss()
                    activity.finish()
                    MethodTracer.o(67050)
                    return
                }
            }

            activity.dialog?.dismiss()
            val netType = updateBean.config?.updateRule?.updateNet

            val net = ConnectivityUtils.getCurrentNetworkType(context.applicationContext)
            FDogLogzUtil.logI("HandleUpdateDialogActivity", "updateNet:$netType,net:$net")
            // An empty updateNet allows any network. Otherwise the match is a case-insensitive
            // substring test: "wifi,4g" against "WIFI" downloads, while "wifi" against "4G" shows
            // the warning dialog.
            if (netType.isNullOrEmpty() || netType.lowercase()
                    .contains(net.lowercase())
            ) {
                activity.finish()
                FDogRule.instance.downLoadFileWithNotification(
                    context.applicationContext,
                    url,
                    cacheFile
                )
            } else {
                val fDogDialog = FDogMormalDialog(context, R.style.FDogCommonDialog)
                fDogDialog.setMyContentView(context, R.layout.lz_fdog_dialog_update)
                fDogDialog.title = "网络流量提醒"

                val apkSize = updateBean.config?.apkInfo?.apkSize
                // A null or non-positive apkSize falls back to a fixed 65M estimate in the
                // message.
                if (apkSize != null && apkSize > 0) {
                    fDogDialog.uploadInfo =
                        "您当前为${ConnectivityUtils.getCurrentNetworkType(context)}网络，下载安装包约需消耗流量${FileUitls.toFileSizeM(
                            apkSize.toString()
                        )}"
                } else {
                    fDogDialog.uploadInfo =
                        "您当前为${ConnectivityUtils.getCurrentNetworkType(context)}网络，下载安装包约需消耗流量65M"
                }
                fDogDialog.apkInfo = ""
                // The activity is not finished on this path; the second dialog's listener receives
                // url and cacheFile so it can start the download.
                fDogDialog.setDialogClientListener(
                    UpdateDialogOkClickListener(
                        activity,
                        fDogDialog,
                        url,
                        cacheFile,
                        context
                    )
                )
                fDogDialog.show()
            }
        }
        MethodTracer.o(67050)
    }
}
