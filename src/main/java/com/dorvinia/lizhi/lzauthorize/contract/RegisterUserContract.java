/*
 * Pairs a view and a presenter for a profile registration screen. The view supplies the name,
 * birth value and location fields and shows the gender choice. The presenter handles gender and
 * head-image selection and submits the profile.
 */
package com.dorvinia.lizhi.lzauthorize.contract;

import com.zalnera.login.beans.BindPlatformInfo;
import com.dorvinia.lizhi.lzauthorize.presenter.IPresenter;
import com.dorvinia.lizhi.lzauthorize.view.IView;

public interface RegisterUserContract {

    interface View extends IView<Presenter> {

        String getName();

        long getBirthData();

        String getCountry();

        String getProvice();

        String getCity();

        void showGenderCheck(boolean isBoy);
    }

    interface Presenter extends IPresenter {

        void selectGender(int gender);

        void selectHead(String localPath);

        void registerPersonInfo(String name, String birthday);

        /**
         * This overload takes location, an int gender and the bound platform info, while the other
         * takes only a name and a birthday string.
         */
        void registerPersonInfo(String name, String country, String provice, int gender, BindPlatformInfo bindPlatformInfo);
    }
}
