/*
 * Both calls take a Context: one installs a Unicode emoji drawable provider and the other performs
 * general setup.
 */
package com.dorvinia.cylavik.common.base.router.provider.social;

import android.content.Context;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;

/**
 * Setup hooks for the Valnezo SDK.
 */
public interface IValnezoSDKSetUpService extends IBaseService {
    void setUnicodeEmojiDrawableProvider(Context context);
    void setUp(Context context);
}
