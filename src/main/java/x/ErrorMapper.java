/*
 * Maps a network Throwable to a fixed negative integer code chosen by its exception class.
 */
package x;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public class ErrorMapper {

    // 将网络异常映射为错误码，未知异常返回 -1
    public static int toErrorCode(Throwable throwable) {
        // The order of checks matters because of subclassing: SocketTimeoutException is an
        // InterruptedIOException, so it must be tested first to get -10402 rather than -10403.
        if (throwable instanceof SocketTimeoutException) {
            return -10402;
        } else if (throwable instanceof InterruptedIOException ||
                (throwable instanceof SocketException && !(throwable instanceof ConnectException))) {
            // ConnectException is a SocketException, so the condition above excludes it and it
            // reaches -10406 instead.
            return -10403;
        } else if (throwable instanceof SSLHandshakeException) {
            // SSLHandshakeException extends SSLException, so handshake failures get -10404 and
            // other SSL errors get -10406.
            return -10404;
        } else if (throwable instanceof UnknownHostException) {
            return -10405;
        } else if (throwable instanceof ConnectException) {
            return -10406;
        } else if (throwable instanceof SSLException) {
            return -10406;
        }
        // A null throwable fails every instanceof test and also returns -1.
        return -1;
    }

}
