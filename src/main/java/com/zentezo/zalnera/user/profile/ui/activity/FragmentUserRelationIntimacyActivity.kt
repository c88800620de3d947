package com.zentezo.zalnera.user.profile.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zentezo.zalnera.component.AbstractComponent
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileRelationFragment
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity

/**
 * The intimacy relation between the viewer and another user (opened from the intimacy card of the
 * profile head): the other user's relation list, scrolled to the relation [KEY_RELATION_ID] once
 * it is shown.
 *
 * Written from its caller (UserProfileHomeHeadInfoView: `intentFor(context, relationId,
 * targetUserId)`); the page is the profile's own relation tab (UserProfileRelationFragment).
 */
class FragmentUserRelationIntimacyActivity : AbstractZalneRaActivity() {

    companion object {
        private const val KEY_RELATION_ID = "key_relation_id"
        private const val KEY_TARGET_USER_ID = "key_target_user_id"
        private const val SOURCE = "intimacy"

        @JvmStatic
        fun intentFor(context: Context, relationId: Long, targetUserId: Long): Intent =
            Intent(context, FragmentUserRelationIntimacyActivity::class.java)
                .putExtra(KEY_RELATION_ID, relationId)
                .putExtra(KEY_TARGET_USER_ID, targetUserId)
    }

    private var relationFragment: UserProfileRelationFragment? = null
    private var located = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this)
        // The page has no title bar and the status bar lies over it: the list starts under the bar.
        findViewById<View>(R.id.fl_content_root).setPadding(0, CommonStatusBarUtil.getStatusBarHeight(this), 0, 0)
    }

    override fun onResume() {
        super.onResume()
        // The relation list has its view once the activity resumes; the card is located once.
        val fragment = relationFragment ?: return
        if (!located && fragment.view != null) {
            located = true
            fragment.setLocateConnectId(intent.getLongExtra(KEY_RELATION_ID, 0L))
        }
    }

    override fun createToolBarBuilder(builder: ToolBarBuilder.Builder?): ToolBarBuilder? = null

    override fun createPresenter(): AbstractComponent.IPresenter? = null

    override fun createContentFragment(): Fragment =
        UserProfileRelationFragment.newInstance(intent.getLongExtra(KEY_TARGET_USER_ID, 0L), SOURCE).also {
            relationFragment = it
        }
}
