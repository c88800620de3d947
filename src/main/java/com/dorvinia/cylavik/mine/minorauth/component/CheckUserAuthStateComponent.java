/*
 * MVP contract for an auth-state query that takes no input. The model reports through a
 * SimpleObserver of ResponseUserAuthState, and the view gets two int codes plus a flag for showing
 * live permission.
 */
package com.dorvinia.cylavik.mine.minorauth.component;

import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;

public interface CheckUserAuthStateComponent {

    interface IView {
        void onCheckUserAuthStateResponse(int authStatus, int authSource, boolean isShowLivePermission);
    }

    interface IPresenter {
        void requestCheckUserAuthState();
    }

    interface IModel {
        void requestCheckUserAuthState(SimpleObserver<LZCommonBusinessPtlbuf.ResponseUserAuthState> observer);
    }
}
