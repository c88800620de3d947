/*
 * Holds the integer codes the connection pool shares: transfer status codes 0 to 9, command
 * identifiers for requests, one code for a successful TCP connection in app DNS, and callback type
 * codes 0 to 2.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import androidx.annotation.Keep

class ITClientPacket {
    @Keep
    companion object {
        const val STATUS_OK = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_CANCELLED_ENGINE = 2
        const val STATUS_INIT_FAIL = 3
        const val STATUS_UNKNOWN_HOSTNAME = 4

        const val STATUS_WRITE_ERROR = 5
        const val STATUS_READ_ERROR = 6

        // http responsecode error
        const val STATUS_HTTP_RESPONSECODE_ERROR = 7

        // http head error
        const val STATUS_HTTP_HEAD_ERROR = 8

        // 服务器繁忙
        const val STATUS_SERVER_BUSY = 9

        //协议层的cmd
        const val REQUEST_NETSCENESYNC = 128
        /**
         * REQUEST_NOOP shares the value 5 with STATUS_WRITE_ERROR, so read each number only within
         * its own group.
         */
        const val REQUEST_NOOP = 5

        // 标识STNoop CGI
        const val REQUEST_NOOPVALID = 0x7F00

        //标识STDnsValid CGI
        const val REQUEST_QUERYDNSVALID = 0x7F01

        //标识STTokenVliad CGI
        const val REQUEST_TOKEN = 0x7F02

        // TCP APP DNS 标识TCP连接成功
        const val TCP_APPDNS_STATUS_SUCCESS = 10

        //callback type
        const val CALLBACK_OK_STATUS = 1
        const val CALLBACK_FAIL_STATUS = 2
        const val CALLBACK_STATUS = 0
    }
}
