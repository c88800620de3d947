package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * The "liveSubscribeGuide" section of the server config, as ServerConfig parses it with Gson. None of the code in
 * the build reads a field of it yet.
 */
public class LiveSubscribeGuideEntity {
}
