/*
 * Holds a user profile together with an int uid; both are set by the constructor and stay publicly
 * mutable afterwards.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.models.bean;

import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;

public class AppointmentUser {

    // 目标人
    public PPUserPlus ppUserPlus;

    public int uid;

    public AppointmentUser(PPUserPlus ppUserPlus, int uid) {
        this.ppUserPlus = ppUserPlus;
        this.uid = uid;
    }
}
