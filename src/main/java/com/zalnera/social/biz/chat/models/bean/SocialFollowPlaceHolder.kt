/*
 * An ItemBean with no fields or methods of its own, so instances differ only by identity.
 */
package com.zalnera.social.biz.chat.models.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class SocialFollowPlaceHolder : ItemBean
