package com.dorvinia.cylavik.hotfly.request.source.data;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

/**
 *
 * @ClassName   ITinkerRespDisptch
 * @Desc Tinker相关的返回相应的封装
 */
@Metadata(
        bv = {1, 0, 2},
        d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\bH&\u00a8\u0006\t"},
        d2 = {"Lcom/dorvinia/cylavik/hotfly/request/source/data/ITinkerRespDisptch;", "", "onError", "", "t", "", "onNext", "resp", "Lcom/dorvinia/cylavik/hotfly/request/source/data/PatchResponse;", "hotfly_release"},
        k = 1,
        mv = {1, 1, 11}
)
public interface ITinkerRespDisptch {

    /**
     * 获取到补丁信息后会回调此方法
     * @resp 补丁信息返回结果
     */
    void onNext(@NotNull PatchResponse response);

    /**
     * 获取补丁信息失败后会回调此方法
     * @t 具体失败结果
     */
    void onError(@NotNull Throwable throwable);
}
