/*
 * Each call to inject() builds a new DoubanShareHandler and passes it to the ShareManager
 * singleton; the class itself holds nothing.
 */
package com.dorvinia.cylavik.lp;

import com.dorvinia.cylavik.share.base.manager.ShareManager;
import com.dorvinia.cylavik.share.douban.handler.DoubanShareHandler;

/**
 * 分享注入类
 */
public class DoubanInject {

    public DoubanInject() {

    }

    /**
     * 注入豆瓣分享处理器
     */
    public void inject() {
        ShareManager.getInstance().setDoubanShareHandler(new DoubanShareHandler());
    }
}
