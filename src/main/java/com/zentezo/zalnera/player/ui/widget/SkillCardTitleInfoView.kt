/*
 * Shows a user's skills as a vertical list inside an inflated layout. renderSkillList wraps each
 * incoming skill in PlayerUserSkill. On its first call it sets up the RecyclerView with a
 * UserSkillListAdapter, and later calls only hand the new list to that adapter.
 */
package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerUserSkill
import com.zentezo.zalnera.player.ui.adapter.UserSkillListAdapter

class SkillCardTitleInfoView : LinearLayout {
    private var mSkillList: RecyclerView? = null
    private var mSkillAdapter: UserSkillListAdapter? = null

    constructor(context: Context?) : this(context, null, -1, -1) {}

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, -1, -1) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, -1) {}

    /**
     * The shorter constructors delegate here and pass -1 for any style argument they lack.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        View.inflate(context, R.layout.widget_skill_title_user_info_layout, this)
    }

    /**
     * Only the first call uses targetUid, gender, needEdit and clickListener, and on that call
     * needEdit and clickListener must be non-null. Later calls ignore them and keep the adapter
     * built from the first values. The context parameter is not read.
     */
    fun renderSkillList(
        context: Context?,
        targetUid: Long,
        gender: Int,
        userSkills: List<ZalneRaBusiness.userSkill?>,
        needEdit: Boolean?,
        clickListener: View.OnClickListener?
    ) {
        val tempSkills: MutableList<PlayerUserSkill> = ArrayList()
        // A null element in userSkills throws here, before the list view is touched.
        for (skill in userSkills) {
            tempSkills.add(PlayerUserSkill(skill!!))
        }
        if (mSkillList == null) {
            mSkillList = findViewById(R.id.list_user_skill)
            mSkillList!!.layoutManager = LinearLayoutManager(getContext())
            mSkillAdapter = UserSkillListAdapter(
                getContext(),
                targetUid,
                gender,
                tempSkills,
                needEdit!!,
                clickListener!!
            )
            mSkillList!!.adapter = mSkillAdapter
        } else {
            mSkillAdapter!!.updateSkillList(tempSkills)
        }

    }

    fun clear() {
    }
}
