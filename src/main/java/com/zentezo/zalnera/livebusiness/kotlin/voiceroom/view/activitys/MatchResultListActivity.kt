/*
 * Shows a single list fragment inside this screen's content container, with a header button that
 * leaves the screen the same way as the system back key. In onCreate, the layout is inflated
 * first, then the fragment is added if none is present, and only then is the header button wired.
 * That order matters because the button lookup needs the inflated layout. Both back paths end in
 * onBackPressed, so any exit step added there applies to both.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.os.Bundle

import com.zentezo.component.tekiapm.cobra.c.a
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.fragments.MatchResultListFragment
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.livebusiness.R

class MatchResultListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(109182);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_result);
        val mFragmentTag = MatchResultListFragment::class.java.simpleName
        val fragmentManager = supportFragmentManager
        // The fragment tag is the fragment class's simple name. When the activity is recreated,
        // the restored fragment is found by that tag, so a second copy is not stacked on top.
        if (fragmentManager?.findFragmentByTag(mFragmentTag) == null) {
            fragmentManager?.beginTransaction()?.replace(R.id.fl_content, MatchResultListFragment(), mFragmentTag)?.commit()
        }
        research()
        MethodTracer.o(109182);
    }

    /**
     * This runs after setContentView. Before that, the header view cannot be found and the
     * listener call would fail.
     */
    private fun research(){
        findViewById<IconFontTextView>(R.id.header_left_button_tv).setOnClickListener {
            onBackClick()
        }
    }

    override fun onBackPressed() {
        MethodTracer.i(109184);
        super.onBackPressed()
        a.a()
        MethodTracer.o(109184);
    }

    private fun onBackClick() {
        MethodTracer.i(109183);
        onBackPressed()
        MethodTracer.o(109183);
    }
}
