/*
 * Integer codes for voice recording option types; SOURCE retention keeps the annotation out of
 * compiled classes.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 声音录制选项类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VoiceRecordType {
 int TYPE_DEFAULT = 0;
 int TYPE_YONGXINSHUO = 1;
 int TYPE_STATION_THEME = 2;
}
