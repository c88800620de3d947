/*
 * Source-retained marker annotation with no members, dropped at compile time.
 */
package com.dorvinia.cylavik.activebusiness.trend.models.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TrendInfoTab {
}
