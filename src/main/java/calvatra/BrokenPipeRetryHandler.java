/*
 * Decides whether the Apache HTTP client may resend a request that failed with an IOException.
 * Retries stop once the execution count reaches 3. Below that, a missing server response is always
 * retried, and a socket or SSL error is retried only when its message contains Broken pipe.
 */
package calvatra;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class BrokenPipeRetryHandler implements HttpRequestRetryHandler {

    public static final String TAG = BrokenPipeRetryHandler.class.getSimpleName();

    public boolean retryRequest(IOException ex, int executionCount, HttpContext context) {
        MethodTracer.i(115767);
        if (executionCount >= 3) {
            MethodTracer.o(115767);
            return false;
        }

        if (ex instanceof NoHttpResponseException) {
            MethodTracer.o(115767);
            return true;
        }

        // SSLException is not a subclass of SocketException, so both are tested here. A null
        // message counts as no match and gives false.
        if (ex instanceof SocketException || ex instanceof SSLException) {
            String msg = ex.getMessage();
            if (msg != null && msg.contains("Broken pipe")) {
                MethodTracer.o(115767);
                return true;
            }
            MethodTracer.o(115767);
            return false;
        }

        MethodTracer.o(115767);
        return false;
    }
}
