/*
 * Lists gift skills for a user card, shows a live countdown on discounted ones and reports each
 * position the first time it is shown. setSkills stores the list, records which positions hold an
 * active discount, and starts a repeating task that re-notifies those positions so bindViewHolder
 * redraws the remaining time. bindViewHolder passes the fixed fields to
 * LiveUserSkillGiftViewHolder, then handles the countdown, drops expired positions and stops the
 * task once none remain. Call setIds before rows are bound, because the tracking call reads liveId
 * and userId.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveUserCardCobubUtils
import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.roomMember.bean.LiveUserSkill
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.utils.LaunchTimer
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewUserSkillBinding

/**
 * @property skills 礼物技能
 */
class LiveUserSkillGiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * At most one task is kept: setSkills stops the old one before making a new one, so a replaced
     * list is never refreshed.
     */
    private var repeatTask: LiveCommonRepeatTask? = null

    /** 需要设置倒计时的位置列表 */
    private val countDownPositions = HashSet<Int>()

    /** 已经上报过的坑位 */
    private val reportedPositions = HashSet<Int>()

    private val skills = mutableListOf<LiveUserSkill>()

    private var liveId: Long = 0

    private var userId: Long = 0

    private var clickListener: ((LiveUserSkill) -> Unit)? = null

    /**
     * 设置直播间liveId和对方用户userId
     */
    fun setIds(liveId: Long, userId: Long) {
        this.liveId = liveId
        this.userId = userId
    }

    fun setSkills(contains: List<LiveUserSkill>?) {
        skills.clear()
        countDownPositions.clear()
        if (contains.isNullOrEmpty().not()) {
            for (index in 0 until contains!!.size) {
                val skill = contains[index]
                val discountAmount = skill.discountAmount
                // Same rule as the holder's discount styling; e.g. a price of 80 against 100 coins
                // with an end time after now adds the index.
                if (discountAmount != null && discountAmount < skill.coinAmount && skill.countDown > LaunchTimer.getCurrentServerTime()) {
                    // 满足折扣条件且在折扣时间内
                    countDownPositions.add(index)
                }
            }
            skills.addAll(contains!!)
        }
        notifyDataSetChanged()

        // 说明要启动倒计时任务
        if (countDownPositions.isNotEmpty()) {
            repeatTask?.stop()
            repeatTask = LiveCommonRepeatTask(this)
            repeatTask?.start {
                for (countDownPosition in countDownPositions) {
                    notifyItemChanged(countDownPosition)
                }
            }
        } else {
            // With no discounted items, any task left from an earlier list is stopped.
            repeatTask?.stop()
        }
    }

    override fun getItemCount(): Int {
        return skills.size
    }

    fun setClickListener(block: (LiveUserSkill) -> Unit) {
        this.clickListener = block
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): LiveUserSkillGiftViewHolder {
        val binding = LiveItemViewUserSkillBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // 中划线
        binding.tvDiscountPrice.paint.flags = binding.tvDiscountPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        val holder = LiveUserSkillGiftViewHolder(binding)
        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as LiveUserSkillGiftViewHolder, position)
    }

    fun bindViewHolder(holder: LiveUserSkillGiftViewHolder, position: Int) {
        val skill = skills[position]
        holder.bindSkill(skill)

        // 设置倒计时
        if (skill.countDown > LaunchTimer.getCurrentServerTime()) {
            // The remaining time uses the same units as countDown and the server clock.
            val difference: Long = skill.countDown - LaunchTimer.getCurrentServerTime()
            holder.binding.tvDiscountDownTime.text = TimeTransUtils.formatDuration(difference)
            holder.binding.tvDiscountDownTime.setVisible()
        } else {
            holder.binding.tvDiscountDownTime.setGone()
            // An expired item needs no more refreshing; when the last one expires, the task stops
            // rebinding rows.
            countDownPositions.remove(position)
            if (countDownPositions.isEmpty()) {
                repeatTask?.stop()
            }
        }

        holder.binding.btnSend.click {
            // 点击 触发送礼
            clickListener?.invoke(skills[holder.layoutPosition])
        }

        // 说明要上报
        if (!reportedPositions.contains(position)) {
            // The set is keyed by position, so each position is reported at most once while this
            // adapter lives, even across setSkills calls.
            reportedPositions.add(position)
            // 埋点上报
            // 送礼折扣标示
            var isShowDiscount = false
            if (skill.discountAmount != null) {
                val discountAmount = skill.discountAmount
                val coinAmount = skill.coinAmount
                // This differs from the styling check: any discount price that differs from the
                // coin price counts. For example, 120 against 100 still reports true while the
                // countdown runs.
                isShowDiscount = !(discountAmount != null && discountAmount == coinAmount) && skill.countDown > LaunchTimer.getCurrentServerTime()
            }
            LiveUserCardCobubUtils.trackSkillShow(liveId, userId, skill.skillTitle, isShowDiscount)
        }

    }

}
