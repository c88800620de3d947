/*
 * MVP contract for checking an identity number. The presenter takes only the number, the model
 * takes it together with a SimpleObserver for the ResponseCheckMinor protobuf, and the view
 * receives a single boolean result.
 */
package com.dorvinia.cylavik.mine.minorauth.component;

import com.dorvinia.cylavik.common.base.mvp.SimpleObserver;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

public interface CheckMinorComponent {
    interface IView {
        void onCheckMinorResponse(boolean isMinors);
    }

    interface IModel {
        void requestCheckMinor(String identityNo, SimpleObserver<LZLiveBusinessPtlbuf.ResponseCheckMinor> observer);
    }

    interface IPresenter {
        void requestCheckMinor(String identityNo);
    }
}
