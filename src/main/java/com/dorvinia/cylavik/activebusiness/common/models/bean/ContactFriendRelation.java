/*
 * Four int constants, 1 through 4, for contact friend relation states.
 */
package com.dorvinia.cylavik.activebusiness.common.models.bean;

public @interface ContactFriendRelation {

    int FOLLOWED = 1;
    int DISFOLLOW = 2;
    int INVITABLE = 3;
    int INVITED = 4;
}
