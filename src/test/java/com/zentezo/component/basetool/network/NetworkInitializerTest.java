/*
 * One test starts a loopback HttpServer whose only answer is the User-Agent header it received. It
 * then creates AppStateWatcher's ComponentContextProvider as at process start and sends a plain
 * GET through HttpProxy. The "okhttp/" prefix of the echoed agent shows which client carried the
 * request.
 */
package com.zentezo.component.basetool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.zentezo.component.basetool.common.AppStateWatcher;
import com.zentezo.component.basetool.http.HttpProxy;
import com.zentezo.component.basetool.http.Request;
import com.zentezo.component.basetool.http.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The component initializers run at start (the manifest lists NetworkInitializer for the
 * component provider), so HttpProxy then sends through the OkHttp client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkInitializerTest {

    @Test
    public void startInstallsTheOkHttpClientForHttpProxy() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/agent", exchange -> {
            // String.valueOf turns a missing header into "null", so the check below fails on the
            // text rather than on a null.
            byte[] answer = String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent"))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            // The system creates the declared provider when the process starts.
            Robolectric.setupContentProvider(AppStateWatcher.ComponentContextProvider.class);

            // The request is sent only after the provider exists, since creating it is what runs
            // the initializers.
            Response response = new HttpProxy().syncRequest(new Request()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/agent")
                    .method("get"));

            assertEquals(response.getMsg(), 200, response.getCode());
            // The body is also the failure message, so a mismatch shows the agent that did arrive.
            assertTrue(response.getData(), response.getData().startsWith("okhttp/"));
        } finally {
            server.stop(0);
        }
    }
}
