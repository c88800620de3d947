package com.dorvinia.cylavik.sdk.platformtools;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Locale;

/**
 * A file's type is its extension, in lower case.
 */
public class FileTypeUtils {

    /**
     * The lower-case extension of a file name, without the dot; "" when it has none.
     */
    public static String getFileType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Accepts directories and the files of the given types.
     */
    public static FileFilter createTypeFilter(final List<String> types) {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory() || types.contains(getFileType(file.getName()));
            }
        };
    }
}
