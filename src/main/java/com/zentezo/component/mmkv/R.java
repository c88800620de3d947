package com.zentezo.component.mmkv;

/**
 * 占位
 */
public final class R {

    private R() {

    }
}
