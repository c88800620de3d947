/*
 * Keeps one observer instance and the last shown list. The userId setter, onAttachedToWindow and
 * onDetachedFromWindow add or drop that observer on the skills LiveData of the activity-scoped
 * ViewModel. showSkills stores each posted list, and a click reads the stored list by position.
 */
package com.zalnera.accompanyorder.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyOrderUserSkill
import com.zalnera.accompanyorder.mvvm.viewmodel.AccompanyOrderViewModel
import com.zalnera.accompanyorder.provider.AccompanyOrderUserProfileSkillProvider
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

/**
 * The skill list of a user's page (the user service hands it in through
 * getAccompanyOderUserProfileUserSkillView): setting userId asks the user's order skills, the list
 * shows them and hides when there are none; a skill opens the order sheet for it.
 */
class AccompanyOrderUserProfileUserSkillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val skillList: RecyclerView
    private val adapter: LzMultipleItemAdapter<AccompanyOrderUserSkill>
    /**
     * Kept in step with the adapter's data, so a click position maps back to a skill.
     */
    private var skills: List<AccompanyOrderUserSkill> = emptyList()
    /**
     * A single instance, so removeObserver can find the same observer that observe added.
     */
    private val skillsObserver = Observer<List<AccompanyOrderUserSkill>?> { showSkills(it) }

    var userId: Long = 0L
        set(value) {
            // Outside a FragmentActivity only the id is stored; nothing is requested and the view
            // stays hidden.
            field = value
            (context as? FragmentActivity)?.let { activity ->
                val viewModel = ViewModelProvider(activity).get(AccompanyOrderViewModel::class.java)
                // Removing the observer first keeps a single registration when userId is set
                // again.
                viewModel.orderAnchorSkillsLiveData.removeObserver(skillsObserver)
                viewModel.orderAnchorSkillsLiveData.observe(activity, skillsObserver)
                // The ViewModel is scoped to the activity, so every such view in one activity
                // observes the same LiveData.
                viewModel.getOrderAnchorSkills(value)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.accompany_order_user_view_userprofile_user_skill, this, true)
        skillList = findViewById(R.id.rvUserSkill)
        skillList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val provider = AccompanyOrderUserProfileSkillProvider { position ->
            skills.getOrNull(position)?.let {
                ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService
                    .showAccompanyOrderPlaceFragment(userId, it.skillId, null)
            }
        }
        adapter = LzMultipleItemAdapter(skillList, provider)
        skillList.adapter = adapter
        // Hidden until a non-empty list arrives.
        setGone()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-adds the observer dropped at detach; this is skipped while userId is still 0, its
        // initial value.
        if (userId != 0L) (context as? FragmentActivity)?.let { activity ->
            ViewModelProvider(activity).get(AccompanyOrderViewModel::class.java)
                .orderAnchorSkillsLiveData.observe(activity, skillsObserver)
        }
    }

    /**
     * Stops delivery to a view that is off screen; the ViewModel itself stays with the activity.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as? FragmentActivity)?.let { activity ->
            ViewModelProvider(activity).get(AccompanyOrderViewModel::class.java)
                .orderAnchorSkillsLiveData.removeObserver(skillsObserver)
        }
    }

    private fun showSkills(list: List<AccompanyOrderUserSkill>?) {
        // A null value counts as no skills.
        skills = list ?: emptyList()
        adapter.setNewData(skills)
        if (skills.isEmpty()) setGone() else setVisible()
    }
}
