package com.zentezo.zalnera.user.profile.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

//珍稀的标题
class UserProfileRareRelationTitleBean : ItemBean
