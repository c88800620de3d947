/*
 * Response message for the device service, carrying status, optional message, device data and
 * delay.
 */
package com.zentezo.component.net.websocket.model

data class RespDevice(
    var service: String,
    var type: String,
    var seq: Long,
    var status: Int,
    var msg: String? = null,
    var data: DeviceData? = null,
    var delay: RespDelay? = null,
)
