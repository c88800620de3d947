/*
 * String constants for where the relation page was opened from; StringDef lets lint flag any other
 * string, and SOURCE retention drops it after compiling.
 */
package com.zentezo.zalnera.user.profile.bean

import androidx.annotation.StringDef

/**
 * @Description  CP页面在各模块间跳转的数据源定义
 */
@StringDef(UserProfileRelationPageSource.OTHER, UserProfileRelationPageSource.RELATION_RECOVER_LIST)
@Retention(AnnotationRetention.SOURCE)
annotation class UserProfileRelationPageSource {

    companion object {

        // 其它页面
        const val OTHER = "OTHER"

        //关系回收列表
        const val RELATION_RECOVER_LIST = "RELATION_RECOVER_LIST"
    }
}
