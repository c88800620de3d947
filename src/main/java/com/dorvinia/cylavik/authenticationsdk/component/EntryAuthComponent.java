package com.dorvinia.cylavik.authenticationsdk.component;

import com.dorvinia.cylavik.authenticationsdk.AuthBaseActivity;
import com.dorvinia.cylavik.authenticationsdk.presenters.EntryAuthPresenter;
import com.dorvinia.cylavik.authenticationsdk.presenters.IPresenter;

/**
 * Contract between the entry authentication screen and its presenter.
 */
public interface EntryAuthComponent {
    interface IView {
        AuthBaseActivity getActivity();

        /**
         * certifyResult and isManual carry the verification outcome back to the view.
         */
        void onZmVerifyResult(boolean success, final String certifyResult, boolean isManual);

        void mustAliPayOrMunaul();

        void checkVerifyIdentityFail(final String certifyId);

        void toManualAuth(final boolean isVerifyMinor);

    }

    interface IEntryAuthPresenter extends IPresenter {
        void checkDual(final EntryAuthPresenter.DualCheckListener dualCheckListener);

        void checkVerifyIdentity();

        void onNewIntent();

        void onResume();
    }
}
