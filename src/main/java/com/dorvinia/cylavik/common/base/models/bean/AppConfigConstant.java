/*
 * Annotation type used only as a holder for one string key constant.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public @interface AppConfigConstant {
    String PUSH_APPCONFIG_JSON_KEY = "PUSH_APPCONFIG_JSON_KEY";
}
