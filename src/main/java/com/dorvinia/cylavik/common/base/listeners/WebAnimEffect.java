package com.dorvinia.cylavik.common.base.listeners;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveAnimEffectRes;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;

/**
 * A screen that plays web animation effects in a LiveAnimWebView laid over its content.
 */
public interface WebAnimEffect {

    /** Attaches the animation view when needed and loads the effect into it, if one is given. */
    LiveAnimWebView addWebView(LiveWebAnimEffect liveWebAnimEffect);

    /** Detaches the animation view; true when it was showing. */
    boolean closeWebView(boolean isNeedCheckFinish);

    /** The resource the attached animation view holds for the path, or null. */
    LiveAnimEffectRes getLiveAnimEffectRes(String path);
}
