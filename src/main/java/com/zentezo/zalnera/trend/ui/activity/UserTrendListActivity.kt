/*
 * Shows one user's trend list, keyed by the "userId" extra that start puts into the intent.
 * onCreate reads that id, then either adds a new UserTrendListFragment or looks up the restored
 * one by its container id. It wires the back button, and shows the publish button only when the
 * logged-in user owns the list. Tapping publish opens the publish screen first, then reports a
 * click event.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.ui.fragment.UserTrendListFragment
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.trend.BaseUserTrendListFragment
import com.zalnera.base.utils.LoginUserInfoUtil
import org.json.JSONObject

/*
   个人动态
 */
class UserTrendListActivity : NeedLoginOrRegisterActivity() {
    /**
     * Stays 0 when the intent carries no "userId" extra. onCreate must set it before isSelf
     * compares against it.
     */
    private var userId: Long = 0
    /**
     * Holds either the newly added fragment or the restored one; the as? cast leaves it null if
     * the container holds another fragment type.
     */
    private var mFragment: BaseUserTrendListFragment? = null

    companion object {
        fun start(context: Context, userId: Long) {
            val intent = Intent()
            intent.putExtra("userId", userId)
            intent.setClass(context, UserTrendListActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun onPublishClick(view: View) {
        ModuleServiceUtil.TrendService.trendModuleService.startPublishTrendActivityV2(this, "user_trend_list", 0L)
        // Becomes the event payload {"page":"1"} once wrapped in a JSONObject.
        val properties = mapOf("page" to "1")
        // 埋点上报，异常忽略
        runCatching {
            SpiderBuriedPointManager.get().reportEvent(
                "EVENT_MY_USERHOME_SNED_MOMENT_CLICK",
                JSONObject(properties),
                false
            )
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun isSelf(): Boolean {
        // Requires a login first, so a logged-out user never counts as the owner, even with a
        // default id of 0.
        return LoginUserInfoUtil.isLoggedIn() && LoginUserInfoUtil.getUserId() == userId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_trend_list)
        // Read before the fragment is created and before isSelf runs at the end of onCreate, since
        // both depend on it.
        userId = intent.getLongExtra("userId", 0)
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            mFragment = UserTrendListFragment.newInstance(userId).apply {
                transaction.add(R.id.fragment_layout, this)
                    .commitAllowingStateLoss()
            }
        } else {
            mFragment = supportFragmentManager.findFragmentById(R.id.fragment_layout) as? BaseUserTrendListFragment
        }

        findViewById<IconFontTextView>(R.id.header_back_btn).setOnClickListener {
            onBackClick(it)
        }
        // The click listener below is attached either way; a non-owner cannot use it because the
        // button is gone.
        if (isSelf()) findViewById<TextView>(R.id.llFunTrendButtonLayout).setVisible()
        else findViewById<TextView>(R.id.llFunTrendButtonLayout).setGone()
        findViewById<TextView>(R.id.llFunTrendButtonLayout).setOnClickListener {
            onPublishClick(it)
        }
    }
}
