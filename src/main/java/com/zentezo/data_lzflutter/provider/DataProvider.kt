package com.zentezo.data_lzflutter.provider

import com.zentezo.itnet.lthrift.service.IHeader

/**
 * The app-side data the Flutter plugins ask for (written from the network plugin
 * `net_lzflutter.NetLzflutterPlugin`, which reads the three providers): the HTTP headers and the
 * protobuf head the Dart side sends with its own requests, and the thrift header of IDL requests.
 * Each is a function, so it is made anew on every request; the app sets them at start-up, and a
 * provider not set is null.
 */
class DataProvider private constructor() {

    @Volatile
    private var httpHeaders: (() -> Map<String, String>?)? = null

    @Volatile
    private var pbHead: (() -> ByteArray?)? = null

    @Volatile
    private var itHeader: (() -> IHeader?)? = null

    fun httpHeadersProvider(): (() -> Map<String, String>?)? = httpHeaders

    fun pbHeadProvider(): (() -> ByteArray?)? = pbHead

    fun itHeaderProvider(): (() -> IHeader?)? = itHeader

    fun setHttpHeadersProvider(provider: (() -> Map<String, String>?)?) {
        httpHeaders = provider
    }

    fun setPbHeadProvider(provider: (() -> ByteArray?)?) {
        pbHead = provider
    }

    fun setItHeaderProvider(provider: (() -> IHeader?)?) {
        itHeader = provider
    }

    companion object {
        private val instance = DataProvider()

        @JvmStatic
        fun getInstance(): DataProvider = instance
    }
}
