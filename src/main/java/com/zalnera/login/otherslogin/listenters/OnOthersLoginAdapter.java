/*
 * Gives empty onToPhoneBind and onCancel, so subclasses need only implement the register and home
 * page callbacks.
 */
package com.zalnera.login.otherslogin.listenters;

import com.zalnera.login.beans.PPSessionUserInfo;
import com.zalnera.login.otherslogin.PhoneBoundScene;

public abstract class OnOthersLoginAdapter implements OnOthersLoginListenter {

    @Override
    public void onToPhoneBind(PPSessionUserInfo sessionUserInfo, PhoneBoundScene scene) {

    }

    @Override
    public void onCancel() {

    }
}
