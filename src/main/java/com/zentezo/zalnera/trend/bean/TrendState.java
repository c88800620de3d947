package com.zentezo.zalnera.trend.bean;

/**
 * Trend review states; the values are plain ints, so callers compare them directly against server
 * data.
 */
public @interface TrendState {
    int NOT_PUBLCE = 1;//审核中
    int DONE_PUBLCE = 2;//审核通过
    int DELETE = 3;//删除
    int ILLEGE = 4;//违规
}
