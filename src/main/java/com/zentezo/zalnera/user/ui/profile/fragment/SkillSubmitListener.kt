/*
 * Forwards each skill submit click straight to the profile fragment's fetchSubmitUserSkillOrder,
 * passing the skill ID, price and user ID unchanged.
 */
package com.zentezo.zalnera.user.ui.profile.fragment

import com.dorvinia.cylavik.common.base.listeners.OnSkillSubmitClickListener

/**
 * 技能提交监听器实现类
 * 实现 OnSkillSubmitClickListener 接口，用于处理技能提交点击事件
 */
class SkillSubmitListener(private val fragment: UserProfileHomeFragment) : OnSkillSubmitClickListener {
    override fun onSubmitClick(skillId: Long, price: Int, userId: Long) {
        fragment.fetchSubmitUserSkillOrder(skillId, price, userId)
    }
}
