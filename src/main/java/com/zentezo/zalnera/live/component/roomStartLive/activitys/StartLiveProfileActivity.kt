/*
 * Hosts StartLiveProfileFragment inside the base layout's main_content container.
 */
package com.zentezo.zalnera.live.component.roomStartLive.activitys

import com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments.StartLiveProfileFragment
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R

/**
 * “开播”页面
 */
class StartLiveProfileActivity : BaseActivity() {

    override fun initData() {
    }

    override fun initView() {
        setContentView(R.layout.activity_base)

        val TAG_FRAGMENT = StartLiveProfileFragment::class.java.simpleName
        supportFragmentManager?.let { fragmentManager ->
            if (fragmentManager.findFragmentByTag(TAG_FRAGMENT) == null) {
                fragmentManager.beginTransaction()
                    .replace(R.id.main_content, StartLiveProfileFragment.newInstance(), TAG_FRAGMENT)
                    .commit()
            }
        }
    }

}
