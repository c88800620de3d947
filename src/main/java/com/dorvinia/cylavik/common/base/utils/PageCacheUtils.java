package com.dorvinia.cylavik.common.base.utils;

import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Page json cache as text, in the same files PageJsonUtils reads (pages/page_ID_json.txt).
 */
public class PageCacheUtils {

    private static File getPageFile(int pageId) {
        return PageJsonUtils.getPageFile("page_" + pageId + "_json.txt");
    }

    public static boolean hasPageJson(int pageId) {
        return PageJsonUtils.isPageCached(pageId);
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static String getPageJson(int pageId) {
        try {
            return PageJsonUtils.readStreamToString(new FileInputStream(getPageFile(pageId)));
        } catch (Exception e) {
            Logz.e(e);
        }
        return null;
    }

    /**
     * Writes the json through a temporary file, so a reader never sees half of it.
     */
    public static boolean savePageJson(int pageId, String json) {
        File file = getPageFile(pageId);
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(json.getBytes("utf-8"));
        } catch (Exception e) {
            Logz.e(e);
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }
}
