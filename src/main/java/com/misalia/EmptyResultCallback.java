/*
 * Implements UploadCallback and ignores both the error and the success outcome.
 */
package com.misalia;

public final class EmptyResultCallback implements UploadCallback {
    @Override
    public final void onError(int code, String msg) {
    }

    @Override
    public final void onSuccess() {
    }
}
