/*
 * Pairs the presenter and view for the entry step of verification. The presenter forwards activity
 * lifecycle and state saving, and runs the identity checks. The view receives the check results
 * and either a verify result or a switch to manual verification.
 */
package com.dorvinia.cylavik.authentication.mvp.contract;

import android.os.Bundle;

import com.dorvinia.cylavik.authentication.mvp.presenters.IPresenter;
import com.dorvinia.cylavik.authentication.ui.activity.BaseAuthActivity;

public interface EntryAuthContract {

    interface IEntryAuthPresenter extends IPresenter {
        void checkDual(boolean z);

        void checkVerifyIdentity();

        void onNewIntent();

        void onRestoreInstanceState(Bundle savedInstanceState);

        void onResume();

        void onSaveInstanceState(Bundle outState);
    }

    interface IView {

        void checkVerifyIdentityFail(String tips);

        /**
         * Gives the presenter the hosting activity.
         */
        BaseAuthActivity getActivity();

        void mustAliPayOrManual();

        void onZmVerifyResult(boolean finish, String param, boolean z);

        void toManualAuth(boolean z);
    }
}
