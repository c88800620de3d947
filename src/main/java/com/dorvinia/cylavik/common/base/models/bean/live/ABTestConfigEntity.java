package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * The "ABTestConfig" block of the server config, parsed with Gson.
 */
public class ABTestConfigEntity {
}
