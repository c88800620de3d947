/*
 * Registers WeChat share handlers on the ShareManager singleton each time inject() runs, keeping
 * no state of its own.
 */
package com.dorvinia.cylavik.lp;

import com.dorvinia.cylavik.share.base.manager.ShareManager;
import com.dorvinia.cylavik.weixin.WeixinShareHandler;

/**
 * 分享注入类
 */
public class WeixinInject {

    public WeixinInject() {

    }

    /**
     * 微信分享的注入方法，两处各注入一个 {@link WeixinShareHandler}
     */
    public void inject() {
        ShareManager.getInstance().setWeixinShareHandler(new WeixinShareHandler());
        // A second, separate instance goes to the timeline setter, so the two setters do not
        // receive the same object from this call.
        ShareManager.getInstance().setWeixinTimelineShareHandler(new WeixinShareHandler());
    }
}
