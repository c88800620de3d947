/*
 * Hosts StartLiveProfileFragment, which is placed into the main_content container of the shared
 * activity_base layout. onCreate adds the fragment under its simple class name as the tag. Back
 * presses are reported to CobraClickReport.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.activitys

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.livebusiness.kotlin.startlive.view.fragments.StartLiveProfileFragment
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R

class StartLiveProfileActivity : BaseActivity() {
    // The page is set up in onCreate; the base's no-argument hooks have nothing left to do.
    override fun initView() {
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The report is sent after the default back handling has run.
        CobraClickReport.reportOnBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        val tag = StartLiveProfileFragment::class.java.simpleName
        val fragmentManager: FragmentManager? = supportFragmentManager
        // After a recreation, the FragmentManager restores the earlier fragment itself. A present
        // tag therefore skips the replace, so the page never holds two copies of the fragment.
        if (fragmentManager != null && fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager
                .beginTransaction()
                .replace(
                    R.id.main_content,
                    StartLiveProfileFragment.newInstance(),
                    tag
                )
                .commit()
        }
    }
}
