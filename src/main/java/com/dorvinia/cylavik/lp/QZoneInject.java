/*
 * Each inject() call creates a new QZoneShareHandler and passes it to the ShareManager singleton's
 * QZone setter; nothing is stored here.
 */
package com.dorvinia.cylavik.lp;

import com.dorvinia.cylavik.share.base.manager.ShareManager;
import com.dorvinia.cylavik.share.qq.handler.QZoneShareHandler;

/**
 * 分享注入类
 */
public class QZoneInject {

    public QZoneInject() {

    }

    /**
     * 注入QQ空间分享处理器
     */
    public void inject() {
        ShareManager.getInstance().setQZoneShareHandler(new QZoneShareHandler());
    }
}
