/*
 * Holds the settings for a push connection, built through ConfigBuilder and passed between
 * components as a Parcelable stored in a Bundle. The builder supplies the host list and the two
 * timing values, while hostApp, appId and deviceId start null and are set by code inside the
 * module. makeConnConfig wraps an instance under one key and getConnConfig reads it back. The
 * CREATOR companion calls the Parcel constructor to rebuild the object from the fields that
 * writeToParcel emits.
 */
package com.zentezo.component.itnet.push.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zentezo.component.itnet.base.ext.toJson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class ConnConfig : Parcelable {

    companion object CREATOR : Parcelable.Creator<ConnConfig> {

        private const val BUNDLE_KEY: String = "CONNECT_CONFIG"

        /**
         * A null config is stored as it is, and getConnConfig then rejects that bundle.
         */
        fun makeConnConfig(connConfig: ConnConfig?): Bundle {
            MethodTracer.i(81040)
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY, connConfig)
            MethodTracer.o(81040)
            return bundle
        }

        /**
         * Setting the class loader lets the Bundle resolve ConnConfig when it unparcels the value.
         * The bundle must hold a non-null config under BUNDLE_KEY, as one from makeConnConfig
         * does, or the non-null assertion throws.
         */
        fun getConnConfig(bundle: Bundle): ConnConfig {
            MethodTracer.i(81041)
            bundle.classLoader = ConnConfig::class.java.classLoader
            val config = bundle.getParcelable<ConnConfig>(BUNDLE_KEY)!!
            MethodTracer.o(81041)
            return config
        }

        override fun createFromParcel(parcel: Parcel): ConnConfig {
            MethodTracer.i(81042)
            val connConfig = createConfig(parcel)
            MethodTracer.o(81042)
            return connConfig
        }

        private fun createConfig(parcel: Parcel): ConnConfig {
            MethodTracer.i(81039)
            val connConfig = ConnConfig(parcel)
            MethodTracer.o(81039)
            return connConfig
        }

        override fun newArray(size: Int): Array<ConnConfig?> {
            MethodTracer.i(81043)
            val newArray = newConfigArray(size)
            MethodTracer.o(81043)
            return newArray
        }

        private fun newConfigArray(size: Int): Array<ConnConfig?> = arrayOfNulls(size)
    }

    internal var hostApp: String? = null

    internal var appId: String? = null

    internal var deviceId: String? = null

    internal var urls: List<String>? = null

    private var socketTimeOut: Long = 60

    private var pingTime: Long = 10

    internal var retryTime: Int = 0

    /**
     * Only urls and the two timing values are copied, so hostApp, appId, deviceId and retryTime
     * keep their initial values.
     */
    constructor(builder: ConfigBuilder) {
        this.urls = builder.defaultHosts
        this.socketTimeOut = builder.socketTimeOut
        this.pingTime = builder.pingTime
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later field.
     */
    protected constructor(parcel: Parcel) {
        hostApp = parcel.readString()
        appId = parcel.readString()
        deviceId = parcel.readString()
        urls = parcel.createStringArrayList()
        socketTimeOut = parcel.readLong()
        pingTime = parcel.readLong()
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        MethodTracer.i(81274)
        val json = this.toJson()
        MethodTracer.o(81274)
        return json
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(81273)
        dest.writeString(hostApp)
        dest.writeString(appId)
        dest.writeString(deviceId)
        dest.writeStringList(urls)
        dest.writeLong(socketTimeOut)
        dest.writeLong(pingTime)
        MethodTracer.o(81273)
    }

    /**
     * setUrls must be called before build, because defaultHosts is lateinit and reading it unset
     * throws UninitializedPropertyAccessException.
     */
    class ConfigBuilder {

        fun setUrls(defaultHosts: List<String>): ConfigBuilder {
            MethodTracer.i(81085)
            this.defaultHosts = defaultHosts
            MethodTracer.o(81085)
            return this
        }

        lateinit var defaultHosts: List<String>

        /**
         * These defaults match ConnConfig's own, so a builder that never calls setSocketTimeOut or
         * setPingTime yields 60 and 10.
         */
        internal var socketTimeOut: Long = 60

        internal var pingTime: Long = 10

        fun setSocketTimeOut(timeOut: Long): ConfigBuilder {
            this.socketTimeOut = timeOut
            return this
        }

        fun setPingTime(pingTime: Long): ConfigBuilder {
            this.pingTime = pingTime
            return this
        }

        fun build(): ConnConfig {
            MethodTracer.i(81086)
            val connConfig = ConnConfig(this)
            MethodTracer.o(81086)
            return connConfig
        }
    }
}
