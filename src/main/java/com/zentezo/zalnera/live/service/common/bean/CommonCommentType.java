/*
 * Declares a source-retained int annotation that lists the allowed comment type codes in three
 * groups: 0 to 3, 10 to 12, and 30. Lint checks annotated ints against this list, and the
 * annotation is not kept in compiled classes.
 */
package com.zentezo.zalnera.live.service.common.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        CommonCommentType.TIME0,
        CommonCommentType.TIME1,
        CommonCommentType.TIME2,
        CommonCommentType.TIME3,
        CommonCommentType.FUN0,
        CommonCommentType.FUN1,
        CommonCommentType.FUN2,
        CommonCommentType.NORMAL,
})
public @interface CommonCommentType {

    // 早安
    int TIME0 = 0;
    // 禁言
    int TIME1 = 1;
    // 午睡
    int TIME2 = 2;
    // 下播
    int TIME3 = 3;

    // 喜欢
    int FUN0 = 10;
    // 自律
    int FUN1 = 11;
    // 情话
    int FUN2 = 12;

    // 普通
    int NORMAL = 30;

}
