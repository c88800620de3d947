/*
 * Marker annotation with no members, kept only in source and dropped from compiled classes.
 */
package com.dorvinia.cylavik.livebusiness.mylive.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EditMyFanMedalNameType {
}
