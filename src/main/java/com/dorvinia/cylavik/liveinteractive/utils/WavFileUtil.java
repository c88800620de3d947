/*
 * Holds a single RandomAccessFile field that starts out null.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import java.io.RandomAccessFile;

public class WavFileUtil {

    private RandomAccessFile file = null;
}
