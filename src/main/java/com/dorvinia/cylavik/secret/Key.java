/*
 * Mutable holder for a private and public key string.
 */
package com.dorvinia.cylavik.secret;

public class Key {
    /**
     * Both fields stay null until their setters are called.
     */
    private String mPrivateKey;
    private String mPublicKey;

    public String getPrivateKey() {
        return mPrivateKey;
    }

    public String getPublicKey() {
        return mPublicKey;
    }

    /**
     * The setters store the given value without any checking.
     */
    public void setPrivateKey(String mPrivateKey) {
        this.mPrivateKey = mPrivateKey;
    }

    public void setPublicKey(String mPublicKey) {
        this.mPublicKey = mPublicKey;
    }
}
