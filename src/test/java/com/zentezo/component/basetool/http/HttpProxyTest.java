/*
 * Three tests send real requests to JDK HttpServer instances on a free loopback port and read the
 * Response back. One goes through HttpProxy.syncRequest with a StringBody. The other two go
 * straight through DefaultHttpClient, one with a FileBody upload and one with a 404 GET. Each
 * handler answers with a fixed-length body built from what it received, so the assertions check
 * what the client put on the wire and how it reports status and body. Servers and the temp file
 * are released in finally blocks, so a failed assertion leaves no port bound.
 */
package com.zentezo.component.basetool.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.zentezo.component.basetool.http.body.FileBody;
import com.zentezo.component.basetool.http.body.StringBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpProxyTest {

    @Test
    public void postsTheBodyAndReturnsTheAnswer() throws Exception {
        // A server on this machine answers with the method, content type and body it received.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            // The whole request body is read before the response headers are sent.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The echo shows the method upper case, although the request set "post".
            byte[] answer = (exchange.getRequestMethod() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            StringBody body = new StringBody();
            body.setData("ping");
            Request request = new Request()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/echo")
                    .method("post")
                    .header(new HashMap<>())
                    .body(body);

            Response response = new HttpProxy().syncRequest(request);

            // The response message is the assertion text, so a failure shows why the request
            // failed.
            assertEquals(response.getMsg(), 200, response.getCode());
            // The StringBody goes out as UTF-8 plain text with its data unchanged.
            assertEquals("POST text/plain;charset=UTF-8 ping", response.getData());

            // A request with an empty URL returns code -1 instead of throwing.
            Response empty = new HttpProxy().syncRequest(new Request().url(""));
            assertEquals(-1, empty.getCode());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theDefaultClientSendsAFileAsItsBytes() throws Exception {
        // The server answers with the body it received, its line breaks shown as "|".
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload", exchange -> {
            // Line breaks are shown as "|" so the assertion can see each one was kept, the
            // trailing one included.
            byte[] answer = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    .replace("\n", "|").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        File file = File.createTempFile("upload", ".txt");
        try {
            Files.write(file.toPath(), "first\nsecond\n".getBytes(StandardCharsets.UTF_8));
            FileBody body = new FileBody();
            body.setData(file.getPath());

            Response response = new DefaultHttpClient().request(new Request()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/upload")
                    .method("post")
                    .body(body));

            assertEquals(response.getMsg(), 200, response.getCode());
            // "first\nsecond\n" comes back as "first|second|": the file's bytes are sent unchanged
            // with nothing wrapped around them.
            assertEquals("first|second|", response.getData());
        } finally {
            file.delete();
            server.stop(0);
        }
    }

    @Test
    public void theDefaultClientReturnsAnErrorStatusWithItsBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/missing", exchange -> {
            byte[] answer = "no such page".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            Response response = new DefaultHttpClient().request(new Request()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/missing")
                    .method("get"));

            // A 404 comes back as the response code rather than an exception, and the error body
            // is still read into data.
            assertEquals(response.getMsg(), 404, response.getCode());
            assertEquals("no such page", response.getData());
        } finally {
            server.stop(0);
        }
    }
}
