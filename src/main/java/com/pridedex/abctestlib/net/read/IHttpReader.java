/*
 * Turns an HTTP response code and body stream into a read result.
 */
package com.pridedex.abctestlib.net.read;

import com.pridedex.abctestlib.net.read.model.HttpReadResult;

import java.io.InputStream;

public interface IHttpReader {
    HttpReadResult read(int responseCode, InputStream inputStream) throws Throwable;
}
