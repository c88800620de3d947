/*
 * Ignores both view callbacks. The fallback token request in PreTokenResultListener uses it, so
 * its results arrive only through OneLoginAuthListener.
 */
package com.zalnera.login.utils.oneloginutil;

class NoOpOneLoginListener implements OnOneLoginListener {
    final PreTokenResultListener outer;

    NoOpOneLoginListener(PreTokenResultListener outer) {
        this.outer = outer;
    }

    @Override
    public void onLoginReady(IOneLogin oneLogin) {
    }

    @Override
    public void onLoginFail() {

    }
}
