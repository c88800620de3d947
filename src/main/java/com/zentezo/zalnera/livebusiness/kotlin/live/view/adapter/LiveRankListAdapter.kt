/*
 * Binds fan-contribution ranking rows on top of BaseRecylerAdapter. The g override inflates
 * item_live_finish_rank_list for each row. The e override forwards to bindRankItem, which fills
 * rank, nickname, age, gender, total contribution and avatar from one PPFanRankUser.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.live.bean.PPFanRankUser
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

class LiveRankListAdapter(list: MutableList<PPFanRankUser>?) : BaseRecylerAdapter<PPFanRankUser>(list) {

    override fun e(holder: ViewHolder, position: Int, data: PPFanRankUser?) {
        MethodTracer.i(105601)
        bindRankItem(holder, position, data)
        MethodTracer.o(105601)
    }

    override fun g(parent: ViewGroup?, viewType: Int): View {
        MethodTracer.i(105599)
        // parent is asserted non-null because its context is needed for the inflater; inflating
        // with attach false leaves adding the view to the caller.
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.item_live_finish_rank_list, parent, false)
        MethodTracer.o(105599)
        return view
    }

    fun bindRankItem(holder: ViewHolder?, position: Int, data: PPFanRankUser?) {
        MethodTracer.i(105600)
        // Both holder and data are asserted with !!, so a null of either throws
        // NullPointerException instead of leaving the row blank.
        val tvRankNum = holder!!.d<TextView>(R.id.tvRanknum)
        val ivRankAvatar = holder.a(R.id.ivRankAvatar) as ImageView
        val tvRankNickName = holder.d<TextView>(R.id.tvRankNickName)
        val genderRankLayout = holder.a(R.id.genderRank) as GenderAndAgeLayout
        val tvRankScore = holder.d<TextView>(R.id.tvMonmey)
        // The displayed rank is 1-based: position 0 shows "1", and position 4 shows "5".
        tvRankNum.text = String.format("%s", position + 1)
        // 设置用户信息
        tvRankNickName.text = data!!.user.name

        // 设置年龄和性别
        genderRankLayout.setAge(data.user.age)
        genderRankLayout.setGenderIcon(data.user.gender)

        // 设置分数
        tvRankScore.text = String.format("%s", data.totalContribution)

        // 设置头像
        LZImageLoader.b().displayImage(
            data.user.portrait,
            ivRankAvatar
        )
        MethodTracer.o(105600)
    }
}
