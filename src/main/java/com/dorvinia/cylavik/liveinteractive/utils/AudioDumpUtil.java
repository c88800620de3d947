/*
 * Holds one package-private FileOutputStream field that starts null; no methods in this class act
 * on it.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import java.io.FileOutputStream;

public class AudioDumpUtil {
    FileOutputStream dumpStream = null;
}
