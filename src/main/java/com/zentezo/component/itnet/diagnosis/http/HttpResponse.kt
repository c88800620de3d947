/*
 * Holds the result of one diagnostic GET. HttpClient.get sets code, message and body; HttpListener
 * sets ip, the success flags and the millisecond costs, which default to false and 0.
 */
package com.zentezo.component.itnet.diagnosis.http

class HttpResponse {
    var url: String? = null
    var code: Int = 0
    // Stored body is cut to at most 512 characters
    var body: String? = null
    set(value) {
        field = if ((value?.length ?: 0) > 512) {
            value?.substring(0, 512)
        } else {
            value
        }
    }
    var message: String? = null
    var ip: String? = null
    var isCallSuccess = false
    var totalCost: Long = 0L

    var isConnSuccess = false
    var connCost: Long = 0L
    var isSslSuccess = false
    var sslCost: Long = 0L
    var dnsCost: Long = 0L
}
