/*
 * Each inject() call creates a new SinaShareHandler and registers it on the ShareManager
 * singleton; the class keeps no state.
 */
package com.dorvinia.cylavik.lp;

import com.dorvinia.cylavik.share.base.manager.ShareManager;
import com.dorvinia.cylavik.share.sina.handler.SinaShareHandler;

/**
 * 分享注入类
 */
public class SinaInject {
    public SinaInject() {

    }

    /**
     * 注入新浪分享处理器
     */
    public void inject() {
        ShareManager.getInstance().setSinaShareHandler(new SinaShareHandler());
    }
}
