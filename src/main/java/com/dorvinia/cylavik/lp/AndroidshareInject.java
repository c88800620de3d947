/*
 * Each call to inject() builds a new AndroidShareHandler and hands it to the system-share setter
 * of the ShareManager singleton; the class keeps no state.
 */
package com.dorvinia.cylavik.lp;

import com.dorvinia.cylavik.share.androidshare.AndroidShareHandler;
import com.dorvinia.cylavik.share.base.manager.ShareManager;

/**
 * 分享注入类
 */
public class AndroidshareInject {

    public AndroidshareInject() {

    }

    /**
     * 注入系统分享处理器
     */
    public void inject() {
        ShareManager.getInstance().setAndroidShareHandler(new AndroidShareHandler());
    }
}
