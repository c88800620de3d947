/*
 * Adapter item holding two flags: myself and hasRelationWithMe.
 */
package com.zentezo.zalnera.user.profile.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class UserProfileMakeRelationEntranceBean(
    val myself: Boolean,
    val hasRelationWithMe : Boolean
) : ItemBean
