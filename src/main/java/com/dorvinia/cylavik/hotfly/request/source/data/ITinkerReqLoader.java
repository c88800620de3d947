package com.dorvinia.cylavik.hotfly.request.source.data;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

/**
 *
 * @ClassName   ITinkerReqLoader
 * @Desc Tinker相关的请求接口封装
 */
@Metadata(
        bv = {1, 0, 2},
        d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b"},
        d2 = {"Lcom/dorvinia/cylavik/hotfly/request/source/data/ITinkerReqLoader;", "", "requestPatchInfo", "Lio/reactivex/disposables/Disposable;", "req", "Lcom/dorvinia/cylavik/hotfly/request/source/data/PatchRequest;", "disptch", "Lcom/dorvinia/cylavik/hotfly/request/source/data/ITinkerRespDisptch;", "hotfly_release"},
        k = 1,
        mv = {1, 1, 11}
)
public interface ITinkerReqLoader {

    /**
     * 获取补丁信息
     * @request 补丁请求参数
     * @disptch 补丁信息返回结果相关回调接口
     * @return 监听
     */
    @NotNull
    Disposable requestPatchInfo(@NotNull PatchRequest request, @NotNull ITinkerRespDisptch dispatch);
}
