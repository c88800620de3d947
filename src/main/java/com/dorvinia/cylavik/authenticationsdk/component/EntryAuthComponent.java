/*
 * Declares the view and presenter contract for starting identity verification. The view exposes
 * its BaseAuthActivity and receives the verification result with a certify string and a manual
 * flag, a failure with a certify id, and requests to route elsewhere or to manual verification.
 * The presenter, an IPresenter, checks a dual state through an ICheckDualListener, checks
 * identity, and has onNewIntent and onResume hooks.
 */
package com.dorvinia.cylavik.authenticationsdk.component;

import com.dorvinia.cylavik.authentication.mvp.presenters.IPresenter;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.ICheckDualListener;
import com.dorvinia.cylavik.authentication.ui.activity.BaseAuthActivity;

public interface EntryAuthComponent {
    interface IView {
        BaseAuthActivity getActivity();

        void onZmVerifyResult(boolean success, final String certifyResult, boolean isManual);

        void mustAliPayOrMunaul();

        void checkVerifyIdentityFail(final String certifyId);

        void toManualAuth(final boolean isVerifyMinor);

    }

    interface IEntryAuthPresenter extends IPresenter {
        void checkDual(final ICheckDualListener dualCheckListener);

        void checkVerifyIdentity();

        void onNewIntent();

        void onResume();
    }
}
