package com.zentezo.zalnera.user.profile.bean

import androidx.annotation.IntDef

/**
 * The IntDef list must match the constants below. NONE (0) means no CP relation.
 */
@IntDef(
        UserProfileRelationType.NONE,
        UserProfileRelationType.NORMAL,
        UserProfileRelationType.RARE,
        UserProfileRelationType.COUPLE,

        )
@Retention(AnnotationRetention.SOURCE)
annotation class UserProfileRelationType {
    /**
     * The values run from 0 to 3 with no gaps.
     */
    companion object {
        // 未有 CP 关系
        const val NONE = 0

        // 普通 CP 关系
        const val NORMAL = 1

        // 珍稀 CP 关系
        const val RARE = 2

        // CP  情侣关系
        const val COUPLE = 3
    }
}
