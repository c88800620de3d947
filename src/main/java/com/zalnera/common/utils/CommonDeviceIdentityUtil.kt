package com.zalnera.common.utils

import com.zalnera.base.model.beans.LtDeviceIdentityBean
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.lizhi.oaid.Identifications
import com.dorvinia.lizhi.oaid.Mdid
import com.dorvinia.lizhi.oaid.MdidHelper
import com.dorvinia.lizhi.oaid.util.DeviceInfoUtil

import io.reactivex.Observable

import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * 设备标识：向 MSA SDK（MdidHelper）请求 oaid/vaid/aaid，再补上 androidId、机型、序列号和 mac，
 * 一次请求回调一次。
 */
object CommonDeviceIdentityUtil {

    private const val TAG = "CommonDeviceIdentityUtil"

    /**
     * The callback runs once, on the thread the SDK result arrives on. When the SDK cannot run
     * (its native library or cert is missing) the ids it supplies stay empty and the rest is still
     * filled.
     */
    @JvmStatic
    fun fetchDeviceIdentity(callback: (LtDeviceIdentityBean) -> Unit) {
        val context = ApplicationContext.getAppContext()
        val request: Observable<*> = try {
            // oaid_app_key: the MSA app key of this build (a setting)
            MdidHelper.requestOaid(context, context.getString(R.string.oaid_app_key), false)
        } catch (t: Throwable) {
            Logz.tag(TAG).e(t, "oaid request failed")
            Observable.just(Mdid())
        }
        request.take(1).subscribe({ result ->
            callback(buildBean(result as? Mdid ?: Mdid()))
        }, { error ->
            Logz.tag(TAG).e(error, "oaid result failed")
            callback(buildBean(Mdid()))
        })
    }

    private fun buildBean(mdid: Mdid): LtDeviceIdentityBean {
        val bean = LtDeviceIdentityBean.from(Identifications(mdid, null))
        if (bean.androidId.isEmpty()) {
            bean.androidId = DeviceInfoUtil.getAndroidId(ApplicationContext.getAppContext())
        }
        bean.model = DeviceInfoUtil.getModel()
        bean.serialNo = DeviceInfoUtil.getSerial()
        bean.macAddress = PrivacyMethodProcessor.getMacAddress()
        return bean
    }
}
