/*
 * Holds a snapshot of device identifiers and fills it from an Identifications object through
 * from(). from() copies two independent groups: the support flag, limit flag and ad identifiers
 * only when hasMdid() is true, and the device-info fields only when hasDeviceInfo() is true. Any
 * group that is absent keeps its defaults of false or empty strings, and from() never sets model
 * or serialNo.
 */
package com.zalnera.base.model.beans

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.oaid.Identifications

class LtDeviceIdentityBean {

    var valid = false
    /**
     * trackingLimited has a setter but no getter in this class, so code outside it can write the
     * flag but not read it.
     */
    private var trackingLimited = false
    var imei = ""
    var oaid = ""
    var androidId = ""
    private var vaid = ""
    var amid = ""
    var udid = ""
    var uuid = ""
    var macAddress = ""
    var sessionId = ""
    var aaid = ""
    var model = ""
    var serialNo = ""

    fun setTrackingLimited(trackingLimited: Boolean) {
        this.trackingLimited = trackingLimited
    }

    fun setVaid(vaid: String) {
        this.vaid = vaid
    }

    fun getVaid(): String = vaid

    companion object {
        @JvmStatic
        fun from(identity: Identifications): LtDeviceIdentityBean {
            MethodTracer.i(52832)
            val bean = LtDeviceIdentityBean()
            if (identity.hasMdid()) {
                // valid mirrors mdid.isSupported, so it stays false whenever no mdid is present.
                bean.valid = identity.mdid.isSupported
                bean.setTrackingLimited(identity.mdid.isLimited)
                bean.imei = identity.mdid.imei
                bean.oaid = identity.mdid.oaid
                bean.androidId = identity.mdid.androidId
                bean.setVaid(identity.mdid.vaid)
                bean.aaid = identity.mdid.aaid
            }
            if (identity.hasDeviceInfo()) {
                bean.amid = identity.deviceInfo.amid
                bean.udid = identity.deviceInfo.udid
                bean.uuid = identity.deviceInfo.uuid
                bean.macAddress = identity.deviceInfo.macAddress
                bean.sessionId = identity.deviceInfo.sessionId
            }
            MethodTracer.o(52832)
            return bean
        }
    }
}
