package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * The "liveSubscribeGuide" block of the server config, parsed with Gson.
 */
public class LiveSubscribeGuideEntity {
}
