/*
 * Gives the ints for the anchor and user roles, checked by lint through the IntDef.
 */
package com.zalnera.accompanyorder.bean

import androidx.annotation.IntDef

/**
 * 同声同伴角色信息
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(AccompanyOrderServiceRole.USER, AccompanyOrderServiceRole.ANCHOR)
annotation class AccompanyOrderServiceRole {
    /**
     * Roles start at 1, so zero matches neither role.
     */
    companion object {
        /**
         * 主播角色
         */
        const val ANCHOR = 1
        /**
         * 用户角色
         */
        const val USER = 2
    }
}
