/*
 * Hosts a list fragment inside a login-gated activity, with a translucent, dark-mode status bar
 * applied before the base class's onCreate runs. The companion start opens it from any Context.
 * onCreate inflates the layout and, on a fresh start only, adds a new SquareTrendListFragment to
 * its container.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.ui.fragment.SquareTrendListFragment
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity

@Deprecated(message = "陪玩已下架，但通过Action仍可跳转")
class SquareTrendListActivity: NeedLoginOrRegisterActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SquareTrendListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the status bar styling is set before the base activity's
        // own setup.
        setStatusBarColor()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.social_activity_square_trend_list, true)
        // A fragment is built on every onCreate, but after recreation this instance is never
        // added.
        val square = SquareTrendListFragment.newInstance()
        // The fragment is added only on a fresh onCreate; after recreation the restored
        // instance is kept by the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.social_square_trend_list_container, square)
            }.commit()
        }
    }

    private fun setStatusBarColor() {
        com.dorvinia.cylavik.common.base.models.StatusBarUtil.translucentStatusBar(this)
        // The true flag requests dark status bar content on top of the translucent bar set just
        // above.
        com.dorvinia.cylavik.common.base.models.StatusBarUtil.setStatusBarDarkMode(this, true)
    }
}
