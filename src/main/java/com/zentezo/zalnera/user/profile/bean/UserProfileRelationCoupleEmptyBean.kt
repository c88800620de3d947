/*
 * Adapter row for an empty couple slot, carrying an optional user.
 */
package com.zentezo.zalnera.user.profile.bean

import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class UserProfileRelationCoupleEmptyBean(
    val user: User?
) : ItemBean
