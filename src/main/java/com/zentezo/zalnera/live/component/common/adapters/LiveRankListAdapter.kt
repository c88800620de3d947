/*
 * Turns a list of PPFanRankUser entries into rank-list rows. createItemView inflates each row. The
 * base adapter's convert hook casts the item and passes it to bindItem. bindItem finds the row's
 * views by id and fills in the rank, name, age, gender icon, contribution total and portrait.
 */
package com.zentezo.zalnera.live.component.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.PPFanRankUser
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.ViewHolder
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R

class LiveRankListAdapter(list: List<PPFanRankUser>?) : BaseRecylerAdapter<PPFanRankUser>(list) {

    override fun createItemView(
        parent: ViewGroup?,
        viewType: Int
    ): View {
        MethodTracer.i(2434)
        // parent is asserted non-null, so a null parent throws. Inflating with attachToRoot false
        // leaves attaching the row to the RecyclerView.
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.item_live_finish_rank_list, parent, false)
        MethodTracer.o(2434)
        return view
    }

    override fun convert(holder: ViewHolder?, position: Int, `object`: Any?) {
        MethodTracer.i(2436)
        // An item that is not a PPFanRankUser throws ClassCastException here. A null item passes
        // the cast but fails the non-null assertion on data in bindItem.
        bindItem(holder, position, `object` as PPFanRankUser?)
        MethodTracer.o(2436)
    }

    fun bindItem(holder: ViewHolder?, position: Int, data: PPFanRankUser?) {
        MethodTracer.i(2435)
        val tvRanknum = holder!!.findTextView(R.id.tvRanknum)
        val ivRankAvatar = holder.findView(R.id.ivRankAvatar) as ImageView
        val tvRankNickName = holder.findTextView(R.id.tvRankNickName)
        val tvMonmey = holder.findTextView(R.id.tvMonmey)
        val mGenderAndAgeLayout = holder.findView(R.id.genderRank) as GenderAndAgeLayout

        // The rank is the one-based list position: position 0 shows 1 and position 9 shows 10.
        tvRanknum.setText(String.format("%s", position + 1))
        tvRankNickName.setText(data!!.user.name)
        mGenderAndAgeLayout.setAge(data.user.age)
        mGenderAndAgeLayout.setGenderIcon(data.user.gender)
        tvMonmey.setText(String.format("%s", data.totalContribution))
        LZImageLoader.getInstance().displayImage(data.user.portrait, ivRankAvatar)

        MethodTracer.o(2435)
    }
}
