package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * The "businessGroup" block of the server config, parsed with Gson.
 */
public class BusinessGroupEntity {
}
