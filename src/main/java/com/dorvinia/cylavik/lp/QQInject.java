/*
 * Each inject() call creates a new QQShareHandler and registers it on the ShareManager singleton;
 * no state is kept here.
 */
package com.dorvinia.cylavik.lp;

import com.dorvinia.cylavik.share.base.manager.ShareManager;
import com.dorvinia.cylavik.share.qq.handler.QQShareHandler;

/**
 * 分享注入类
 */
public class QQInject {

    public QQInject() {

    }

    /**
     * 注入QQ分享处理器
     */
    public void inject() {
        ShareManager.getInstance().setQQShareHandler(new QQShareHandler());
    }
}
