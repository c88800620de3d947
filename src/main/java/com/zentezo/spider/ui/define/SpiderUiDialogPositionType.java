package com.zentezo.spider.ui.define;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Dialog 位置的枚举类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SpiderUiDialogPositionType {
}
