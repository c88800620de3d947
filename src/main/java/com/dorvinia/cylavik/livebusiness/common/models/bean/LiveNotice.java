/*
 * Plain data holder for a live notice: a weight, a list of UserLevel entries, the user it concerns
 * and the content text. It has no logic.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserLevel;

import java.util.List;

public class LiveNotice {
    public int pWeight;
    public List<UserLevel> pUserRoleUrlList;
    public SimpleUser pSimpleUser;
    public String pContent;
}
