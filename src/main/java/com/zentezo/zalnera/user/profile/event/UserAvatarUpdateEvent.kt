/*
 * Carries a single User instance as the payload of an event.
 */
package com.zentezo.zalnera.user.profile.event

import com.dorvinia.cylavik.common.base.models.bean.User

class UserAvatarUpdateEvent(val user: User)
