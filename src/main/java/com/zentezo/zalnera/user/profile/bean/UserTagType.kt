/*
 * Declares a source-retained annotation whose companion numbers seven user tag kinds from 1 to 7,
 * gender through registration days.
 */
package com.zentezo.zalnera.user.profile.bean

/**
 * 用户标签类型声明装饰器
 */
@Retention(AnnotationRetention.SOURCE)
annotation class UserTagType {
    companion object {
        const val GENDER = 1    // 性别
        const val AGE = 2       // 年龄
        const val STAR = 3      // 星座
        const val AREA = 4      // 地区
        const val SIGNATURE = 5 // 个性签名
        const val PERSON_TAG = 6 // 个人标签
        const val REGISTER_DAYS = 7 // 注册天数
    }
}
