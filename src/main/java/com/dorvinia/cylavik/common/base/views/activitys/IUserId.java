/*
 * Lets an implementer expose a user id as a long.
 */
package com.dorvinia.cylavik.common.base.views.activitys;

public interface IUserId {
    long getUserId();
}
