// Stand-in for the app's own servers, which can't be had: a plain HTTP/1.1 server on the loopback
// interface only. It answers a request with the answer registered for its path (an op task's
// "/op/<op>", an IDL call's "/<service>/<method>", any other path) or, when none is, with the answer
// set for every path; for a request that nothing answers it drops the connection, so the caller takes
// its error path. It makes up no answer. It keeps each request (method, path with query, body).
// app() is the one the app's server settings (ITNET_Config.SERVER_SETTING, AUTH_Config.SERVER_SETTING)
// point at. Given the app's sign key (mushroomKey), it also does the auth server's side of MushRoom's
// payload cipher (stubs/native/mushroomso.c): a request with msr-* headers is decrypted (kept as plain
// text) and its answer encrypted; one it can't decrypt gets 420, as the auth server answers.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

public class LoopbackHttpServer implements AutoCloseable {

    /** The system property that the app's itnet config reads its server address from. */
    public static final String SERVER_SETTING = "itnet.server";

    /** The system property that the app's auth config reads its server address from. */
    public static final String AUTH_SERVER_SETTING = "auth.server";

    public static class Request {
        public final String method;
        public final String path;
        public final byte[] body;

        Request(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static class Answer {
        final byte[] body;
        final String type;

        Answer(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    private static LoopbackHttpServer app;

    /**
     * The stand-in for the app's servers: started at the first call (in this class loader) and kept
     * for the run; each call points the app's server setting at it again.
     */
    public static synchronized LoopbackHttpServer app() throws IOException {
        if (app == null) {
            app = new LoopbackHttpServer();
        }
        System.setProperty(SERVER_SETTING, app.url());
        System.setProperty(AUTH_SERVER_SETTING, app.url());
        return app;
    }

    private final ServerSocket socket;
    private final LinkedBlockingQueue<Request> requests = new LinkedBlockingQueue<>();
    private final List<Request> kept = new ArrayList<>();
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final Map<String, LinkedBlockingQueue<Answer>> once = new ConcurrentHashMap<>();
    private volatile Answer reply;
    private volatile String mushroomKey;

    public LoopbackHttpServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "loopback-http");
        thread.setDaemon(true);
        thread.start();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /** The answer (JSON or text) for every path that has no answer of its own. */
    public void setReply(String body) {
        reply = new Answer(body.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** The answer to an op task, POST /op/&lt;op&gt;: the response message's bytes. */
    public void answerOp(int op, byte[] response) {
        answers.put("/op/" + op, new Answer(response, "application/octet-stream"));
    }

    /** An answer to the next request of an op only; later requests get the op's standing answer. */
    public void answerOpOnce(int op, byte[] response) {
        once.computeIfAbsent("/op/" + op, k -> new LinkedBlockingQueue<>()).add(new Answer(response, "application/octet-stream"));
    }

    /** The answer to a path (an IDL call's /&lt;service&gt;/&lt;method&gt;, or any other): JSON. */
    public void answer(String path, String json) {
        answers.put(path, new Answer(json.getBytes(StandardCharsets.UTF_8), "application/json"));
    }

    /**
     * Answers from a folder: a file op/&lt;op&gt;.bin (or op/&lt;op&gt;) holds an op's response message as
     * bytes (the message's toByteArray()). Any other file answers the path that its place in the
     * folder names, its text as it is (a file service/method.json answers /service/method). Returns
     * how many answers were read.
     */
    public int answerFrom(Path folder) throws IOException {
        int count = 0;
        List<Path> list = new ArrayList<>();
        try (Stream<Path> files = Files.walk(folder)) {
            files.filter(Files::isRegularFile).forEach(list::add);
        }
        for (Path file : list) {
            String path = "/" + folder.relativize(file).toString().replace('\\', '/');
            if (path.startsWith("/op/")) {
                answerOp(Integer.parseInt(path.substring(4).replaceFirst("\\.bin$", "")), Files.readAllBytes(file));
            } else {
                answers.put(path.replaceFirst("\\.json$", ""), new Answer(Files.readAllBytes(file), "application/json"));
            }
            count++;
        }
        return count;
    }

    /** The sign key the app's MushRoom encrypts with (its index "0"); null: no payload is decrypted. */
    public void mushroomKey(String signKey) {
        mushroomKey = signKey;
    }

    /** Forgets every answer, the sign key and every request kept. */
    public void reset() {
        answers.clear();
        once.clear();
        reply = null;
        mushroomKey = null;
        requests.clear();
        synchronized (kept) {
            kept.clear();
        }
    }

    /** the next request, or null after the timeout */
    public Request take(long timeoutMs) throws InterruptedException {
        return requests.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** The first request kept for this path (the query aside), waiting for it up to the timeout; null if none came. */
    public Request request(String path, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (kept) {
            while (true) {
                for (Request r : kept) {
                    if (r.path.equals(path) || r.path.startsWith(path + "?")) {
                        return r;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                kept.wait(left);
            }
        }
    }

    /** The request of an op task, POST /op/&lt;op&gt;, as {@link #request(String, long)}. */
    public Request opRequest(int op, long timeoutMs) throws InterruptedException {
        return request("/op/" + op, timeoutMs);
    }

    /** Every request kept so far, in the order they came. */
    public List<Request> requests() {
        synchronized (kept) {
            return new ArrayList<>(kept);
        }
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException ignored) {
                // a broken connection ends that request only
            }
        }
    }

    private void handle(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String requestLine = readLine(in);
        if (requestLine == null) {
            return;
        }
        int length = 0;
        boolean chunked = false;
        Map<String, String> msr = new HashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            String lower = line.toLowerCase();
            if (lower.startsWith("msr-")) {
                int colon = line.indexOf(':');
                msr.put(lower.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
            if (lower.startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                chunked = true;
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (chunked) {
            int size;
            while ((size = Integer.parseInt(readLine(in).trim(), 16)) > 0) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readLine(in);
        } else {
            body.write(in.readNBytes(length));
        }
        String[] parts = requestLine.split(" ");
        byte[] data = body.toByteArray();
        String secret = null;
        if (msr.containsKey("msr-i")) {
            secret = "0".equals(msr.get("msr-i")) ? mushroomKey : null;
            data = secret == null ? null : Mushroom.reduce(secret, msr, data);
            if (data == null) {
                // the auth server's answer to a payload it can't decrypt (signature or key wrong)
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 420 Bad Sign\r\nmsr-i: " + msr.get("msr-i")
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                data = body.toByteArray();
                secret = null;
            }
        }
        Request request = new Request(parts[0], parts.length > 1 ? parts[1] : "/", data);
        // The answer is chosen before the request is shown to a waiting test, so an answer that the
        // test registers once it has seen the request goes to the next one
        int query = request.path.indexOf('?');
        String key = query < 0 ? request.path : request.path.substring(0, query);
        LinkedBlockingQueue<Answer> next = once.get(key);
        Answer answer = next == null ? null : next.poll();
        if (answer == null) {
            answer = answers.get(key);
        }
        if (answer == null) {
            answer = reply;
        }
        requests.add(request);
        synchronized (kept) {
            kept.add(request);
            kept.notifyAll();
        }
        if (answer == null || (msr.containsKey("msr-i") && secret == null)) {
            // nothing answers this request (or it got its 420): the connection closes
            return;
        }
        byte[] out = answer.body;
        StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\nContent-Type: " + answer.type + "\r\n");
        if (secret != null) {
            Map<String, String> sealed = new HashMap<>();
            out = Mushroom.increase(secret, msr.get("msr-i"), out, sealed);
            for (Map.Entry<String, String> h : sealed.entrySet()) {
                head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
        }
        OutputStream stream = client.getOutputStream();
        stream.write((head + "Content-Length: " + out.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        stream.write(out);
        stream.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                int n = sb.length();
                return n > 0 && sb.charAt(n - 1) == '\r' ? sb.substring(0, n - 1) : sb.toString();
            }
            sb.append((char) c);
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /** The server's side of the app's payload cipher, as stubs/native/mushroomso.c describes it. */
    static final class Mushroom {
        private static final SecureRandom RANDOM = new SecureRandom();

        static long fnv(long h, byte[] p) {
            for (byte b : p) {
                h ^= b & 0xff;
                h *= 0x100000001b3L;
            }
            return h;
        }

        static long seed(String secret, String hypha, long ts) {
            long h = fnv(0xcbf29ce484222325L, secret.getBytes(StandardCharsets.UTF_8));
            h = fnv(h, new byte[1]);
            h = fnv(h, hypha.getBytes(StandardCharsets.UTF_8));
            h = fnv(h, new byte[1]);
            return fnv(h, Long.toString(ts).getBytes(StandardCharsets.UTF_8));
        }

        static byte[] xor(long state, byte[] in) {
            byte[] p = in.clone();
            for (int i = 0; i < p.length; i += 8) {
                state += 0x9E3779B97F4A7C15L;
                long z = state;
                z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
                z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
                z ^= z >>> 31;
                for (int k = 0; k < 8 && i + k < p.length; k++) {
                    p[i + k] ^= (byte) (z >>> (8 * k));
                }
            }
            return p;
        }

        /** The plain bytes, or null when the headers or the cap don't match. */
        static byte[] reduce(String secret, Map<String, String> msr, byte[] data) {
            try {
                long seed = seed(secret, msr.get("msr-y"), Long.parseLong(msr.get("msr-t")));
                byte[] plain = xor(seed, data);
                return String.format("%016x", fnv(seed, plain)).equals(msr.get("msr-s")) ? plain : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        static byte[] increase(String secret, String index, byte[] plain, Map<String, String> headers) {
            String hypha = String.format("%016x", RANDOM.nextLong());
            long ts = System.currentTimeMillis();
            long seed = seed(secret, hypha, ts);
            headers.put("msr-v", "1");
            headers.put("msr-i", index);
            headers.put("msr-y", hypha);
            headers.put("msr-s", String.format("%016x", fnv(seed, plain)));
            headers.put("msr-t", Long.toString(ts));
            return xor(seed, plain);
        }
    }
}
