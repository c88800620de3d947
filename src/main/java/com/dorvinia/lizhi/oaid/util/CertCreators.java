/*
 * Supplies candidate certificate strings for the identifier SDK, one per getCert call. Each
 * candidate is Base64 text, AES-decrypted with a fixed key: first the caller's appKey, then a
 * value read from SharedPreferences or fetched over HTTPS when none is cached, then a freshly
 * fetched value that also replaces the cache. callCount is the only state that changes between
 * calls, so an instance serves one initCert sequence.
 */
package com.dorvinia.lizhi.oaid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.zentezo.component.tekiapm.http.urlconnection.TekiUrlConnection;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CertCreators {


    private final Context context;
    private final String appKey;

    /**
     * Chooses the source for getCert: 0, 1 and 2 select the three sources, and any later value
     * returns null.
     */
    private int callCount = 0;

    public CertCreators(Context context, String appKey) {
        this.appKey = appKey;
        this.context = context;
    }

    /**
     * AES in ECB mode with PKCS5 padding, with plaintext read as UTF-8; a key of invalid AES
     * length makes init throw, and corrupt or wrongly padded input makes doFinal throw.
     */
    public static String decryptAes(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        MethodTracer.i(102031);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        SecretKey skey = new SecretKeySpec(key, "AES");
        aes.init(Cipher.DECRYPT_MODE, skey);
        byte[] ds = aes.doFinal(data);
        String result = new String(ds, StandardCharsets.UTF_8);
        MethodTracer.o(102031);
        return result;
    }

    /**
     * Returns null for empty input and for any Base64 or decryption failure, so callers only ever
     * see a plaintext or null; flag 0 is Base64.DEFAULT.
     */
    private String decryptCode(String appKey) {
        MethodTracer.i(102029);
        if (TextUtils.isEmpty(appKey)) {
            MethodTracer.o(102029);
            return null;
        }
        String result;

        try {
            byte[] code = Base64.decode(appKey, 0);
            String asc = "YOUR_AES_KEY_16B";
            byte[] key = asc.getBytes(StandardCharsets.UTF_8);
            result = decryptAes(key, code);
        } catch (Exception e) {
            MethodTracer.o(102029);
            return null;
        }
        MethodTracer.o(102029);
        return result;
    }

    /**
     * Returns null when nothing is cached; cacheOam writes the same preferences file and key.
     */
    private String getCachedOam() {
        MethodTracer.i(102035);
        SharedPreferences sp = context.getSharedPreferences("tracker_client_data_setter", Context.MODE_PRIVATE);
        String oam = sp.getString("oam", null);
        MethodTracer.o(102035);
        return oam;
    }

    /**
     * A missing or empty cache falls back to a network fetch, which caches any non-empty response.
     */
    private String getCachedOamOrFetch() {
        MethodTracer.i(102033);
        String oamCache = getCachedOam();
        if (TextUtils.isEmpty(oamCache)) {
            oamCache = fetchAndCache();
        }
        MethodTracer.o(102033);
        return oamCache;
    }

    /**
     * Retries on exceptions and on status codes other than 200, 401 and 404, which return null at
     * once. Calls with time 0 through 3 may each send a request and time 4 returns null, so there
     * are at most four requests. A retry runs inside this attempt's try, so this connection is
     * closed only after the nested attempts finish.
     */
    private String fetchOam(int time) {
        MethodTracer.i(102037);
        String result = null;
        BufferedReader reader = null;
        HttpURLConnection huc = null;
        if (time > 3) {
            MethodTracer.o(102037);
            return null;
        }

        // The query carries this app's package name and a fixed version parameter.
        String url = "https://opendata.provider.example/zsBook/findByPkg?pkg=" + context.getPackageName() + "&v=2.5.1";
        try {
            huc = (HttpURLConnection) TekiUrlConnection.openConnection(new URL(url));

            // The same timeout is used for connecting and for reading the response.
            huc.setConnectTimeout(5000);
            huc.setReadTimeout(5000);
            huc.connect();

            int responseCode = huc.getResponseCode();
            if (responseCode == 200) {
                reader = new BufferedReader(new InputStreamReader(huc.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine drops line breaks, so a multi-line body is joined into one string.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } else if (responseCode == 401 || responseCode == 404) {
                MethodTracer.o(102037);
                return null;
            } else {
                result = fetchOam(time + 1);
            }
        } catch (Exception e) {
            result = fetchOam(time + 1);
        } finally {
            // The finally block releases the reader and the connection on success, on the early
            // 401/404 return and on retry alike.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (huc != null) {
                huc.disconnect();
            }
        }
        MethodTracer.o(102037);
        return result;
    }

    /**
     * Always goes to the network; only a non-empty result is stored, so a failed fetch keeps the
     * previous cached value.
     */
    private String fetchAndCache() {
        MethodTracer.i(102034);
        String oamCache = fetchOam(0);
        if (!TextUtils.isEmpty(oamCache)) {
            cacheOam(oamCache);
        }
        MethodTracer.o(102034);
        return oamCache;
    }

    private void cacheOam(String oamCache) {
        MethodTracer.i(102036);
        SharedPreferences sp = context.getSharedPreferences("tracker_client_data_setter", Context.MODE_PRIVATE);
        // apply persists in the background, but the in-memory preferences update at once, so a
        // later getCachedOam in this process sees the new value.
        sp.edit().putString("oam", oamCache).apply();
        MethodTracer.o(102036);
    }

    /**
     * Example: the first call decrypts appKey, the second the cached or fetched value and the
     * third a forced fresh fetch; callCount keeps rising, so a fourth call matches no case and
     * returns null.
     */
    public String getCert() {
        MethodTracer.i(102027);
        String res = null;
        switch (callCount) {
            case 0:
                res = decryptCode(appKey);
                break;
            case 1:
                res = decryptCode(getCachedOamOrFetch());
                break;
            case 2:
                res = decryptCode(fetchAndCache());
                break;
        }
        callCount++;

        MethodTracer.o(102027);
        return res;
    }
}
