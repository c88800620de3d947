/*
 * Carries a stream's role, which starts as Audience until a caller sets another.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.entity;

import com.dorvinia.cylavik.rtczego.KTVApi.constants.RoleType;

public class KTVStreamExtraInfo {

    public RoleType roleType;

    public KTVStreamExtraInfo(){
        this.roleType = RoleType.Audience;
    }

}
