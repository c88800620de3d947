/*
 * Declares the single accessor getResponseData, whose typed result may be null.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.network.sences;

import androidx.annotation.Nullable;

/**
 * 返回对象 统一返回格式规约
 */
public interface IBaseLiveResponse<R> {
    @Nullable
    R getResponseData();
}
