/*
 * Declares a callback through which a caller adjusts the views of a OneLoginHelper and supplies
 * LoginBindConfigData.
 */
package com.zalnera.login.onelogin;

import com.geetest.onelogin.OneLoginHelper;
import com.dorvinia.cylavik.common.base.models.bean.LoginBindConfigData;

public class OneLoginConfig {


    public interface OnAddOneLoginRegisterViewConfig{
        void onAddViewConfig(OneLoginHelper onLoginHelper);
        LoginBindConfigData getOneLoginConfigData();
    }


}
