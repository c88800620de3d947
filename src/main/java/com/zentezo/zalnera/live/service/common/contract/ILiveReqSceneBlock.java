package com.zentezo.zalnera.live.service.common.contract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

@Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\bf\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0002J/\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00062\b\u0010\b\u001a\u0004\u0018\u00010\t2\u0006\u0010\n\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\u000b\u00a8\u0006\f", d2 = {"Lcom/zentezo/zalnera/live/service/common/contract/ILiveReqSceneBlock;", "T", "", "onResp", "", "errType", "", "errCode", "errMsg", "", "t", "(IILjava/lang/String;Ljava/lang/Object;)V", "live_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public interface ILiveReqSceneBlock<T> {
    void onResp(int errType, int errCode, @Nullable String errMsg, @NotNull T t);
}
