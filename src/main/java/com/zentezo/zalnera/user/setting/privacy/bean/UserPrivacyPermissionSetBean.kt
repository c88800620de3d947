/*
 * Wraps one UserPrivacyPermission as an ItemBean so a multiadapter list can show it.
 */
package com.zentezo.zalnera.user.setting.privacy.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class UserPrivacyPermissionSetBean(val item: UserPrivacyPermission) : ItemBean
