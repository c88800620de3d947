/*
 * Stores and reads page JSON from two places: a cached copy per page id under files/pages in
 * app-private storage, and a bundled default copy in the assets. Both load methods read the stream
 * through readStreamToString and parse it into a JSONObject. Any failure returns null instead of
 * throwing.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class PageJsonUtils {

    /**
     * Only checks that the file exists; its contents are not validated. Page 12, for example,
     * looks for files/pages/page_12_json.txt.
     */
    public static boolean isPageCached(long pageId) {
        MethodTracer.i(55623);
        boolean exists = getPageFileById(pageId).exists();
        MethodTracer.o(55623);
        return exists;
    }

    private static File getPageFileById(long pageId) {
        MethodTracer.i(55621);
        File file = getPageFile("page_" + pageId + "_json.txt");
        MethodTracer.o(55621);
        return file;
    }

    public static File getPageFile(String fileName) {
        MethodTracer.i(55622);
        Context ctx = ApplicationContext.getAppContext();
        File filesDir = ctx.getFilesDir();
        File pageDir = new File(filesDir, "pages");
        // Creates the directory on first use, so callers can write the returned file directly.
        // Only the single pages level is created, and the result of mkdir is not checked.
        if (!pageDir.exists()) {
            pageDir.mkdir();
        }
        File pageFile = new File(pageDir, fileName);
        MethodTracer.o(55622);
        return pageFile;
    }

    public static JSONObject loadDefaultJson(int pageId) {
        MethodTracer.i(55625);
        JSONObject json = null;
        try {
            Context ctx = ApplicationContext.getAppContext();
            AssetManager assetManager = ctx.getAssets();
            // Page 3 reads the asset default_json_page_3.txt. A missing asset throws, is logged,
            // and yields null.
            InputStream inputStream = assetManager.open("default_json_page_" + pageId + ".txt");
            String defaultJsonStr = readStreamToString(inputStream);
            json = new JSONObject(defaultJsonStr);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(55625);
        return json;
    }

    public static JSONObject loadPageJson(int pageId) {
        MethodTracer.i(55626);
        JSONObject json = null;
        try {
            // The FileInputStream is closed when readStreamToString closes the reader that wraps
            // it.
            FileInputStream pageFileStream = new FileInputStream(getPageFileById(pageId));
            String result = readStreamToString(pageFileStream);
            json = new JSONObject(result);
        } catch (Exception e) {
            // A missing file, an unreadable file or invalid JSON are all logged with the page id
            // and return null.
            Logz.e(e, "pageId = %s", pageId);
        }
        MethodTracer.o(55626);
        return json;
    }

    public static String readStreamToString(InputStream in) {
        MethodTracer.i(55624);
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks and the lines are joined with nothing between them,
                // which keeps the JSON structure intact.
                result.append(line);
            }
            String s = result.toString();
            MethodTracer.o(55624);
            return s;
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logz.e(e);
                }
            }
        }
        MethodTracer.o(55624);
        // null signals a read failure. When that null is passed to new JSONObject, the callers'
        // catch-all handlers turn the resulting exception into a null result.
        return null;
    }
}
