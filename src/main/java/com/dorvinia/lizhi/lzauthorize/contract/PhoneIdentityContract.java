/*
 * Pairs a view and a presenter for a phone verification screen. The view supplies the phone
 * number, phone code and identity code, and it receives send-button, account-check and
 * code-verification results. The presenter exposes the matching actions.
 */
package com.dorvinia.lizhi.lzauthorize.contract;

import com.dorvinia.lizhi.lzauthorize.presenter.IPresenter;
import com.dorvinia.lizhi.lzauthorize.view.IView;

public interface PhoneIdentityContract {

    interface View extends IView<Presenter> {

        String getPhoneNumber();

        String getPhoneCode();

        String getIdentityCode();

        void showSendAfterCount(int number);

        void showSendBtnAvailable();

        void onCheckAccountExist();

        void onCheckAccountExistFail(String msg);

        void onVerifyCodeSuccess(String phoneNumber, String phoneCode);

        void onVerifyCodeFail(String msg);
    }

    interface Presenter extends IPresenter {

        void checkAccountExistAndSend(String phone, String country);

        void sendIdentityCode();

        void login();

        void verifyPhoneCode(String phoneNumber, String phoneCode, String identityCode);
    }

}
