/*
 * Source-retained annotation type whose int constants 1 to 4 name the ways a list gets refreshed.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FreshType {

    int REFRESH = 1;
    //1.刷新
    int LOAD_MORE = 2;
    //2.加载更多
    int REFRESH_BY_USER = 3;
    //3.用户手动刷新
    int REFRESH_BY_AUTO = 4;
    //4.自动刷新

}
