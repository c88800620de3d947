package com.dorvinia.cylavik.rds.util

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.StatFs
import com.dorvinia.cylavik.rds.delegate.RDSAgentDelegate
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Network type of the events posted now ("wifi", "mobile", "ethernet", "none"; "unknown" before
 * the agent has a context).
 */
val networkType: String
    get() = RDSAgentDelegate.instance.context?.let { getNetworkState(it) } ?: "unknown"

@SuppressLint("MissingPermission")
fun getNetworkState(context: Context): String {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return "unknown"
    return runCatching {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }.getOrDefault("unknown")
}

/**
 * Size of the data partition in bytes.
 */
fun getRomTotalSize(): Long = runCatching {
    StatFs(Environment.getDataDirectory().path).totalBytes
}.getOrDefault(0L)

/**
 * Total memory in bytes, from /proc/meminfo (0 when it cannot be read).
 */
fun getRamSize(): Long = runCatching {
    File("/proc/meminfo").useLines { lines ->
        lines.firstOrNull { it.startsWith("MemTotal") }
            ?.filter { it.isDigit() }?.toLong()?.times(1024) ?: 0L
    }
}.getOrDefault(0L)

/**
 * True when an su binary is found on one of the usual paths.
 */
fun isRooted(): Boolean = listOf(
    "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
    "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su", "/data/local/bin/su"
).any { File(it).exists() }

/**
 * Names of the sensor types the device has (accelerometer, gyroscope, ...).
 */
fun sensorStateList(context: Context): List<String> {
    val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return emptyList()
    return runCatching {
        manager.getSensorList(Sensor.TYPE_ALL).map { it.stringType }.distinct()
    }.getOrDefault(emptyList())
}

/**
 * First IPv4 address of an interface that is up and not the loopback; "" when there is none.
 */
fun getLocalIpV4Address(): String = runCatching {
    NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .filter { it.isUp && !it.isLoopback }
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address }?.hostAddress
}.getOrNull() ?: ""
