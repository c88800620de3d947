/*
 * Source-only int constants tagging each click of a gift combo, from the first click through
 * continuing clicks to the combo's end.
 */
package com.dorvinia.cylavik.common.base.models.bean.live.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 礼物连击类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LiveGiftRepeatType {

    int SPECIAL_REPEAT = 0;// 不需要合并连击的礼物
    int FIRST = 1;// 第一次点击
    int CONTINUE = 2;// 连续点击
    int CONTINUE_END = 3;// 连击结束
}
