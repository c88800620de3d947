package com.dorvinia.cylavik.common.base.mvp;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002J\u0015\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\u0006J\r\u0010\u0007\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\bJ\b\u0010\t\u001a\u00020\u0004H&\u00a8\u0006\n", d2 = {"Lcom/dorvinia/cylavik/common/base/mvp/IBasePresenterV2;", "V", "Lcom/dorvinia/cylavik/common/base/mvp/IBasePresenter;", "bindView", "", "view", "(Ljava/lang/Object;)V", "getView", "()Ljava/lang/Object;", "unBindView", "base_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public interface IBasePresenterV2<V> extends IBasePresenter {
    void bindView(V view);
    
    V getView();
    
    void unBindView();
}
