package zalnera.kotlin.push.functions

import com.google.protobuf.ByteString
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * Base of the push handlers PushFucBridge creates per selector: one is made for each push and
 * handed the push's rawData. The base handling logs the payload; subclasses act on it.
 */
open class BasePushFuction {
    open fun onPushData(rawData: ByteString?) {
        Logz.tag("PushFucBridge").i("${javaClass.simpleName} onPushData size=${rawData?.size() ?: 0}")
    }
}
