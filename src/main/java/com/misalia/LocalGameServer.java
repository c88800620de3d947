/*
 * Runs an embedded NanoHTTPD server that answers each request from a file under the static
 * ROOT_DIR, choosing how to load and label the file by the URI's extension. serve() reads .html
 * pages itself as UTF-8 text and sends other known types to loadFile, loadImage or loadAudio,
 * which read the whole file into memory and return a fixed-length response. Each of these paths
 * first goes through resolveInRoot, which rejects any file whose canonical path lies outside the
 * root; a rejection or read error becomes a 404. ROOT_DIR is shared by every instance and read on
 * every request.
 */
package com.misalia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.misalia.gamelibrary.utils.CFL;
import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class LocalGameServer extends NanoHTTPD {
    /**
     * Prefix joined to the request URI by plain concatenation: with "/data/game" and URI
     * "/img/a.png" the file is /data/game/img/a.png.
     */
    public static String ROOT_DIR = "";

    public LocalGameServer(int port) {
        super(port);
    }

    /**
     * Canonicalizes the root and ROOT_DIR + url, which resolves ".." segments and symbolic links,
     * and throws FileNotFoundException unless the result is the root itself or lies beneath it; an
     * empty ROOT_DIR makes the file-system root the base.
     */
    private static File resolveInRoot(String url) throws IOException {
        File base = new File(ROOT_DIR.isEmpty() ? File.separator : ROOT_DIR).getCanonicalFile();
        File file = new File(ROOT_DIR + url).getCanonicalFile();
        String basePath = base.getPath();
        // The trailing separator stops a sibling such as /data/gamex from passing a prefix check
        // against /data/game.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!file.equals(base) && !file.getPath().startsWith(basePath)) {
            throw new FileNotFoundException(url);
        }
        return file;
    }

    public static Response loadAudio(String url, String mimetype) {
        MethodTracer.i(136133);
        // Used only for the log line; the stream below opens the resolved file.
        File file = new File(ROOT_DIR + url);
        CFL.info("CFGame_CFGameWebServer", "load audio : " + file.getAbsolutePath());
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            // A path outside the root throws FileNotFoundException here, which the catch turns
            // into the 404 at the end.
            fis = new FileInputStream(resolveInRoot(url));
            baos = new ByteArrayOutputStream();
            // Copies 1 KB at a time until read returns -1, so the whole file is held in memory
            // before the response is built.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            baos.flush();
            byte[] body = baos.toByteArray();
            Response res = newFixedLengthResponse(
                    Status.OK, mimetype, new ByteArrayInputStream(body), body.length);
            try {
                fis.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The finally block still runs before this return, closing both streams again and
            // ending the trace.
            return res;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
                if (baos != null) baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            MethodTracer.o(136133);
        }
        // Reached only after an IOException; any other exception propagates once the finally block
        // has run.
        return newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "File not found");
    }

    /**
     * Same read-whole-file path as loadAudio, differing only in trace id and log text.
     */
    public static Response loadFile(String url, String mimetype) {
        MethodTracer.i(136130);
        File file = new File(ROOT_DIR + url);
        CFL.info("CFGame_CFGameWebServer", "load file : " + file.getAbsolutePath());
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(resolveInRoot(url));
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            baos.flush();
            byte[] body = baos.toByteArray();
            Response res = newFixedLengthResponse(
                    Status.OK, mimetype, new ByteArrayInputStream(body), body.length);
            try {
                fis.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {
                if (fis != null) fis.close();
                if (baos != null) baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            MethodTracer.o(136130);
        }
        return newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "File not found");
    }

    public static Response loadImage(String url, String mimetype) {
        MethodTracer.i(136131);
        File file = new File(ROOT_DIR + url);
        CFL.info("CFGame_CFGameWebServer", "load image : " + file.getAbsolutePath());
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(resolveInRoot(url));
            // decodeStream returns null for data it cannot decode, and the compress call below
            // then throws NullPointerException, which the broad catch turns into a 404.
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            baos = new ByteArrayOutputStream();
            // Re-encodes the decoded bitmap; other types leave the body empty
            if (mimetype == "image/png") {
                // PNG is lossless, so the quality value of 100 only matters for JPEG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            } else if (mimetype == "image/jpeg") {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            }
            byte[] body = baos.toByteArray();
            Response res = newFixedLengthResponse(
                    Status.OK, mimetype, new ByteArrayInputStream(body), body.length);
            try {
                fis.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
                if (baos != null) baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            MethodTracer.o(136131);
        }
        // Unlike the other loaders, the 404 body here reads "not found".
        return newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "not found");
    }

    @Override
    public final Response serve(IHTTPSession session) {
        MethodTracer.i(136134);
        try {
            CFL.info("CFGame_CFGameWebServer", "CFGameWebServer: " + session.getUri());
            String url = session.getUri();
            String urlSuffix = "";
            // urlSuffix is the text after the last dot and stays empty when there is none or the
            // dot ends the URI: "/lib/x.min.js" gives "js" and "/a/b." gives "".
            if (url != null && !url.isEmpty()) {
                int index = url.lastIndexOf('.');
                if (index != -1 && index != url.length() - 1)
                    urlSuffix = url.substring(index + 1);
            }
            // Matches ".html" anywhere in the URI and is tested before the suffix table, so
            // "/page.html.js" is served as HTML.
            if (url.contains(".html")) {
                Status httpStatus = Status.OK;
                StringBuffer sb = new StringBuffer();
                InputStream is = null;
                InputStreamReader isReader = null;
                BufferedReader reader = null;
                try {
                    File file = resolveInRoot(url);
                    is = new FileInputStream(file);
                    isReader = new InputStreamReader(is, "UTF-8");
                    reader = new BufferedReader(isReader);
                    String tempString;
                    // Each line after the first gets "\n" prefixed before it is appended, so
                    // "a\r\nb\n" is rebuilt as "a\nb": line endings are normalized and a final
                    // newline is dropped.
                    tempString = reader.readLine();
                    while (tempString != null) {
                        sb.append(tempString);
                        tempString = reader.readLine();
                        if (tempString != null) {
                            tempString = "\n" + tempString;
                        } else {
                            break;
                        }
                    }
                    reader.close();
                    isReader.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // The 404 body is whatever was read before the failure, which is empty when
                    // resolveInRoot or the open fails.
                    httpStatus = Status.NOT_FOUND;
                } finally {
                    try {
                        if (reader != null) reader.close();
                        if (isReader != null) isReader.close();
                        if (is != null) is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return newFixedLengthResponse(httpStatus, "text/html", sb.toString());
            } else if (urlSuffix.equals("js")) {
                // Suffix matching is case-sensitive, so ".PNG" falls through to the final
                // response; png and jpg/jpeg are re-encoded through loadImage, while ico is sent
                // byte for byte by loadFile.
                return loadFile(url, "text/js");
            } else if (urlSuffix.equals("css")) {
                System.out.println("server read css ".concat(url));
                return loadFile(url, "text/css");
            } else if (urlSuffix.equals("json")) {
                return loadFile(url, "text/json");
            } else if (urlSuffix.equals("atlas")) {
                return loadFile(url, "text/atlas");
            } else if (urlSuffix.equals("wasm")) {
                return loadFile(url, "application/wasm");
            } else if (urlSuffix.equals("cconb")) {
                return loadFile(url, "application/octet-stream");
            } else if (urlSuffix.equals("bin")) {
                return loadFile(url, "application/octet-stream");
            } else if (urlSuffix.equals("png")) {
                return loadImage(url, "image/png");
            } else if (urlSuffix.equals("jpg") || urlSuffix.equals("jpeg")) {
                return loadImage(url, "image/jpeg");
            } else if (urlSuffix.equals("ico")) {
                return loadFile(url, "image/x-icon");
            } else if (urlSuffix.equals("mp3")) {
                return loadAudio(url, "audio/mp3");
            } else if (urlSuffix.equals("wmv")) {
                return loadAudio(url, "audio/wmv");
            }

            // NanoHTTPD's single-argument form sends 200 OK with a text/html body that is the text
            // "500", not an error status.
            return newFixedLengthResponse("500");
        } finally {
            // Runs on every return path, so each request closes its trace.
            MethodTracer.o(136134);
        }
    }

}
