package com.zalnera.login.otherslogin.activity;

import com.zalnera.login.otherslogin.listenters.OnOthersLoginListenter;

/**
 * Keeps the login listener in a static instance so the delegate activity can reach it.
 */
public class OthersLoginDelgateHolder {

    /**
     * One process-wide instance; the listener lives as long as the process unless cleared, so
     * callers should not rely on it after a result has been dispatched.
     */
    private static final OthersLoginDelgateHolder instance = new OthersLoginDelgateHolder();
    
    public static OthersLoginDelgateHolder getInstance() {
        return instance;
    }

    private OnOthersLoginListenter listener;

    public void clearListener() {
        listener = null;
    }

    public OnOthersLoginListenter getListener() {
        return listener;
    }

    public void setListener(OnOthersLoginListenter listener) {
        this.listener = listener;
    }
}
