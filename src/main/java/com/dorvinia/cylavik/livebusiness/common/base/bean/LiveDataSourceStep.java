/*
 * Source-only annotation holding int codes for gift and parcel data-source steps; each non-zero
 * code is a distinct bit.
 */
package com.dorvinia.cylavik.livebusiness.common.base.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用来标识 礼物/礼包 数据源处理步骤
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveDataSourceStep {
    int none = 0;
    int Parcel = 1;
    int Gift = 2;
    int LuckGift = 4;
}
