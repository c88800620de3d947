/*
 * Receives an IDL request outcome: a result string, or a status, error and request.
 */
package com.dorvinia.cylavik.liveinteractive.idl;

public interface IDLResultCallback {
    void onResultSuccess(String result);

    void onResultFailure(int status, String error ,String request);
}
