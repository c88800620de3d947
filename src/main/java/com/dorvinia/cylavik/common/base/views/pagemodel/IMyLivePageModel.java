/*
 * Contract for a live-page model filled from JSON by parse or parseDefault. setContext and from
 * describe its host page, getViewInternal returns its view, and releaseSelf drops its data
 * references.
 */
package com.dorvinia.cylavik.common.base.views.pagemodel;

import android.content.Context;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public interface IMyLivePageModel {
    /**
     * 绑定
     */
    void parse(JSONObject jsonObject);

    /**
     * 绑定
     */
    void parseDefault(JSONObject jsonObject) throws JSONException;

    View getViewInternal();

    void setContext(Context context);

    /**
     * 来自那一个页面
     * @param FromPage 来源页面
     */
    void from(int FromPage);

    /**
     * 获取pageModel的type
     */
    int getLivePageType();

    /**
     * 将pageModel中的数据依赖对象置空
     */
    void releaseSelf();
}
