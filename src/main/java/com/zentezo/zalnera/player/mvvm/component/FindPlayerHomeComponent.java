/*
 * Declares a contract pair: a view model that triggers a type-list request, and a repository that
 * fetches that list and hands the response to a callback.
 */
package com.zentezo.zalnera.player.mvvm.component;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.common.mvvm.life.NetResultCallback;

import org.jetbrains.annotations.NotNull;

/**
 * find模块发现模块首页 MVVM 协议
 */
public interface FindPlayerHomeComponent {
    interface IViewModel {
        void requestPlayerTypeList();
    }

    interface IRespository {
        void fetchPlayerTypeList(@NotNull NetResultCallback<ZalneRaBusiness.ResponsePPPlayerTypeList> callback);
    }
}
