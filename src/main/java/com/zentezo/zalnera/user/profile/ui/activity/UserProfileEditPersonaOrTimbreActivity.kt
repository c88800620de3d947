/*
 * Lets the user pick personal tags across several tag groups and saves the picks. On start,
 * preInit reads the ids from the launch intent. initData then observes the view model's label
 * lists and requests them, building one tag view per group from the manager's default selections.
 * The header's save button, its back arrow and system back all pass through checkPersonalTagData.
 * It gathers the selected tags from the built views and then closes, saves through the manager
 * with RESULT_OK, or asks first. Paired MethodTracer calls with matching numbers bracket each
 * method body.
 */
package com.zentezo.zalnera.user.profile.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.bean.UserPersonalTagInfo
import com.zentezo.zalnera.user.profile.manager.UserPersonalTagManager
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserInfoOptionsViewModel
import com.zentezo.zalnera.user.profile.ui.widget.UserPersonalTagView
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.base.utils.bindView
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.widgets.Header

class UserProfileEditPersonaOrTimbreActivity : BaseActivity() {

    /**
     * Both ids default to 0 when the launching intent lacks the extra, as tagId does with the
     * three-argument launcher.
     */
    private var tagId: Long = 0
    private var userId:Long = 0
    private var title: String = ""
    private var selectContent = ""
    private var viewModel: UserInfoOptionsViewModel? = null
    /**
     * Tag views in build order. Both the check and the save read selections from this list, so it
     * must hold every view added to the container.
     */
    private val tagViews = mutableListOf<UserPersonalTagView>()
    private val llTagsContainer by bindView<LinearLayoutCompat>(R.id.llTagsContainer)
    private val header by bindView<Header>(R.id.header)

    override fun preInit(savedInstanceState: Bundle?) {
        MethodTracer.i(32078)
        super.preInit(savedInstanceState)
        this.viewModel = ViewModelProvider(this)[UserInfoOptionsViewModel::class.java]
        this.tagId = intent.getLongExtra("tagId", 0)
        this.userId = intent.getLongExtra("userId",0)
        MethodTracer.o(32078)
    }

    override fun initData() {
        MethodTracer.i(32080)
        // Registered before the request below so the returned lists are rendered. Each emitted
        // list appends its views rather than replacing earlier ones.
        this.viewModel?.mLabelLists?.observe(this) { lists ->
            MethodTracer.i(32071)
            val layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            // A null list adds nothing. A model with a null tagId is looked up as 0, and a missing
            // default selection becomes an empty list.
            lists?.forEachIndexed { index, model ->
                var defaultTag =
                    UserPersonalTagManager.getDefaultSelectTag(model.tagId ?: 0) ?: mutableListOf()
                val tagView = UserPersonalTagView(this).apply {
                    renderPersonalTag(
                        UserPersonalTagManager.showRedPointByTag(model.tagId ?: 0),
                        model,
                        defaultTag
                    )
                    // Leaves 32 dp of space below each group, converted to pixels.
                    setPaddingBottom(ViewUtils.dpToPx(32f))
                }
                tagViews.add(tagView)
                llTagsContainer.addView(tagView, layoutParams)
            }
            MethodTracer.o(32071)
        }
        // Requests labels for every id the manager holds, together with title.
        this.viewModel?.requestPersonalOrTimbreLabel(UserPersonalTagManager.getAllTagIds(), title)
        MethodTracer.o(32080)
    }

    override fun initListener() {
        MethodTracer.i(32081)
        header.apply {
            setBackgroundResource(R.drawable.user_edit_personal_tag_save)
            setRightTextColor(R.color.white)
            setRightTextSize(10)
            setRightTextLayoutSize(
                ViewUtils.dpToPx(this@UserProfileEditPersonaOrTimbreActivity, 44f),
                ViewUtils.dpToPx(this@UserProfileEditPersonaOrTimbreActivity, 28f),
            )
            setRightTextString(R.string.user_profile_personal_tag_save)
            setRightTextVisibility(View.VISIBLE)
            // Save goes straight to saving, with no confirm dialog.
            setRightButtonOnClickListener {
                MethodTracer.i(32088)
                CobraClickReport.startTrace(it)
                checkPersonalTagData(false)
                CobraClickReport.reportSafely(0)
                MethodTracer.o(32088)
            }
            // The back arrow asks before leaving when anything is selected.
            setLeftButtonOnClickListener {
                MethodTracer.i(32089)
                CobraClickReport.startTrace(it)
                checkPersonalTagData(true)
                CobraClickReport.reportSafely(0)
                MethodTracer.o(32089)
            }
        }
        MethodTracer.o(32081)
    }

    private fun checkPersonalTagData(isCheck: Boolean) {
        MethodTracer.i(32082)
        if (tagViews.isEmpty()) finish()
        // Collects one selected tag info per view that reports a selection; views returning null
        // are skipped.
        val hasSelectTags = mutableListOf<UserPersonalTagInfo>()
        tagViews.forEach {
            val selectTag = it.getSelectedTags()
            if (selectTag != null) {
                hasSelectTags.add(selectTag)
            }
        }
        // With nothing selected there is nothing to save, so the screen closes without setting a
        // result.
        if (hasSelectTags.isEmpty()) {
            finish()
            MethodTracer.o(32082)
            return
        }
        if (isCheck) {
            // In the confirm dialog, the first action saves and the second leaves without saving.
            showConfirmDialog(
                PPResUtil.getString4(R.string.user_profile_personal_tag_edit_not_save),
                "",
                false,
                PPResUtil.getString4(R.string.user_profile_personal_tag_save),
                PPResUtil.getString4(R.string.user_profile_personal_tag_exit_now),
                {
                    savePersonaOrTimbre()
                },
                {
                    exitNow()
                }
            )
        } else {
            savePersonaOrTimbre()
        }
        MethodTracer.o(32082)
    }

    private fun savePersonaOrTimbre() {
        MethodTracer.i(32084)
        // The selection is rebuilt here rather than passed in, so both callers save it as it
        // stands when saving runs.
        val hasSelectTags = mutableListOf<UserPersonalTagInfo>()
        tagViews.forEach {
            val selectTag = it.getSelectedTags()
            if (selectTag != null) {
                hasSelectTags.add(selectTag)
            }
        }
        val data = Intent()
        UserPersonalTagManager.addUpdateTags(hasSelectTags)
        // The result intent carries no extras; the tags go to the manager instead, so the caller
        // learns only that a save happened.
        setResult(Activity.RESULT_OK, data)
        finish()
        MethodTracer.o(32084)
    }

    private fun exitNow() {
        MethodTracer.i(32086)
        // There is no setResult call, so the caller receives Android's default RESULT_CANCELED.
        finish()
        MethodTracer.o(32086)
    }

    override fun initView() {
        MethodTracer.i(32079)
        // Sets the layout holding header and llTagsContainer before the header title is set.
        setContentView(R.layout.activity_edit_persona_timbre)
        header.setTitle(getString(R.string.user_profile_detail_edit))
        MethodTracer.o(32079)
    }

    override fun onBackPressed() {
        MethodTracer.i(32085)
        // Overrides system back without calling super, so back goes through the same check as the
        // back arrow and closes only through finish on that path.
        checkPersonalTagData(true)
        MethodTracer.o(32085)
    }

    override fun onDestroy() {
        MethodTracer.i(32087)
        // Drops references to the tag views before the base teardown.
        tagViews.clear()
        super.onDestroy()
        MethodTracer.o(32087)
    }

    companion object {
        const val TYPE_EDIT_PERSONA = 1 // 编辑性格标签

        const val TYPE_EDIT_TIMBRE = 2  // 编辑音色标签

        const val EXTRA_KEY_PERSONA_TIMBRE = "EXTRA_KEY_PERSONA_TIMBRE"

        const val EXTRA_KEY_PERSONA_TAG_HELPER = "personal_tag_helper"

        @JvmStatic
        fun navToEditPersonaActivityResult(
            context: Activity,
            userId:Long,
            tagId: Long,
            title: String,
            selectContent: String?,
            requestCode: Int
        ) {
            MethodTracer.i(32065)
            val intent = Intent(context, UserProfileEditPersonaOrTimbreActivity::class.java).apply {
                putExtra("userId",userId)
                putExtra("tagId", tagId)
                putExtra("title", title)
                putExtra("selectContent",selectContent)
            }
            context.startActivityForResult(intent, requestCode)
            MethodTracer.o(32065)
        }

        @JvmStatic
        fun navToEditPersonaActivityResult(
            context: Activity,
            userId: Long,
            requestCode: Int
        ){
            MethodTracer.i(32066)
            val intent = Intent(context, UserProfileEditPersonaOrTimbreActivity::class.java).apply {
                putExtra("userId", userId)
            }
            context.startActivityForResult(intent, requestCode)
            MethodTracer.o(32066)
        }
    }
}
