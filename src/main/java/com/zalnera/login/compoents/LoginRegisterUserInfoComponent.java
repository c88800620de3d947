/*
 * Declares the MVP contracts for the registration profile step. The presenter registers a user
 * either after phone login or after third-party login. It can also select a gender and start a
 * check that decides whether an ignore option is shown. The view receives progress,
 * retention-dialog, bind-phone and result callbacks. The model returns the registration response
 * as an Observable built from a session, user details and third-party auth data.
 */
package com.zalnera.login.compoents;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.login.beans.BindPlatformInfo;
import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.otherslogin.PhoneBoundScene;
import com.zentezo.zalnera.component.AbstractComponent;

import io.reactivex.Observable;

public interface LoginRegisterUserInfoComponent {

     interface IView{

        void showProgressAction();

        void dismissProgressAction(boolean isAddFriend);

        String getName();

        void showRetentionDialog(boolean isAddFriend, final String uesrId);

        /**
         * Carries the PhoneBoundScene alongside the session info so the view can tell which
         * bind-phone case applies.
         */
        void onLoginBindPhone(PPSessionUserInfo ppSessionUserInfo, PhoneBoundScene phoneBoundScene);

        void showGenderCheck(boolean show);

        void onIgnoreViewConfig(boolean isConfig);

        void onRegisterResult(PPSessionUserInfo ppSessionUserInfo);

        void onManualRegister(PPSessionUserInfo ppSessionUserInfo,String userId,BindPlatformInfo bindPlatformInfo);
    }

     interface IPresenter extends AbstractComponent.IPresenter{

         void registerPersonInfoPhone(String portrait, String name);

         void registerPersonInfoOthersLogin(String portrait, BindPlatformInfo bindInfo, String holderIconUrl);

         void startCheckShowIgnoreLoginView() ;

         void selectGender(int gender);

    }

     interface IModel extends AbstractComponent.IModel{
        Observable<ZalneRaBusiness.ResponsePPRegisterUser> requestPPNewRegister(String seeion, ZalneRaBusiness.ppUserPlus userPlus, ZalneRaBusiness.structThirdPartyAuth thirdPartyAuth);
    }
}
