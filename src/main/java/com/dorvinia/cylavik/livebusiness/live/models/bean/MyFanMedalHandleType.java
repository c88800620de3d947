/*
 * Declares an empty annotation with source retention, so compilers discard it.
 */
package com.dorvinia.cylavik.livebusiness.live.models.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MyFanMedalHandleType {

}
