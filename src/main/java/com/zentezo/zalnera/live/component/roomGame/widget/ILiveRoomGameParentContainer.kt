/*
 * Marks a host that game content loads into, and adds an extension that chooses the
 * FragmentManager by whether the host is a Fragment or an Activity.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * 游戏加载的 父容器
 */
interface ILiveRoomGameParentContainer {

    companion object {
        /**
         * 获取真实的 FragmentManager，如果使用 Fragment 则为 childFragmentManager，如果使用 Activity 则为 supportFragmentManager
         */
        fun ILiveRoomGameParentContainer.getRealFragmentManager(): FragmentManager? {
            if (this is Fragment) {
                return this.childFragmentManager
            } else if (this is FragmentActivity) {
                return this.supportFragmentManager
            }

            // Hosts of any other type get null, so callers must handle having no manager.
            return null
        }
    }
}
