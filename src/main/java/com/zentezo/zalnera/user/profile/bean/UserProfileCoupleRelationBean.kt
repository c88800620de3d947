package com.zentezo.zalnera.user.profile.bean

import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * A couple (intimate, relation category 3) card of the profile's relation list: the profile's user
 * and the relation card, shown by the couple provider instead of the plain card row.
 */
class UserProfileCoupleRelationBean(
    val user: User?,
    val relationCardData: UserProfileUserRelationCardBean
) : ItemBean
