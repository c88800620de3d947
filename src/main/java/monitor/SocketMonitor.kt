package monitor

import com.dorvinia.socket.network.util.LogUtils
import com.zentezo.component.net.websocket.impl.SocketContext
import com.zentezo.component.net.websocket.model.PushData
import okhttp3.Response

/**
 * Watches the socket push connection's life: start, open, close, failure and each push received,
 * and logs them with the connection they belong to.
 */
object SocketMonitor {
    private const val TAG = "SocketMonitor"

    fun onStart(context: SocketContext?) {
        LogUtils.info(TAG, "onStart() $context")
    }

    fun onOpen(context: SocketContext?, response: Response) {
        LogUtils.info(TAG, "onOpen() $context, code=${response.code}")
    }

    fun onClosed(context: SocketContext?, code: Int, reason: String?) {
        LogUtils.warn(TAG, "onClosed() $context, code=$code, reason=$reason")
    }

    fun onFailure(context: SocketContext?, t: Throwable?, response: Response?) {
        LogUtils.error(TAG, "onFailure() $context, code=${response?.code}, error=$t")
    }

    fun onPush(context: SocketContext?, pushData: PushData) {
        LogUtils.info(TAG, "onPush() appId=${context?.appId}, payloadId=${pushData.data?.payloadId}, topic=${pushData.data?.topic}")
    }
}
