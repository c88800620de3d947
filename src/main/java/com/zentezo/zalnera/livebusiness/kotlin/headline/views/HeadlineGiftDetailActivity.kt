/*
 * Hosts a single gift-detail fragment full screen and plays enter and exit transitions. The
 * companion's intentFor packs a live id and the gift info into extras, and onCreate hands those
 * extras unchanged to the fragment. The fragment is added under fragmentTag only when none is
 * already registered under it. Back presses are offered to that fragment first, and the activity
 * closes only when the fragment leaves the press unhandled.
 */
package com.zentezo.zalnera.livebusiness.kotlin.headline.views

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zentezo.component.tekiapm.cobra.hook.CobraHook
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.utils.ActivityUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R

class HeadlineGiftDetailActivity : BaseActivity() {
    override fun finish() {
        MethodTracer.i(106021)
        super.finish()
        // The transition is set after super.finish() so that it applies to this activity's
        // closing.
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop)
        MethodTracer.o(106021)
    }

    override fun onBackPressed() {
        MethodTracer.i(106020)
        CobraHook.onBackPressed()
        val findFragmentByTag = supportFragmentManager.findFragmentByTag(fragmentTag)
        // Only leave when the detail fragment did not consume the back press
        if (findFragmentByTag is HeadlineGiftDetailFragment) {
            if (!findFragmentByTag.isBackHandled) {
                super.onBackPressed()
            }
        }
        MethodTracer.o(106020)
    }

    override fun onCreate(bundle: Bundle?) {
        MethodTracer.i(106019)
        setContentView(R.layout.activity_base, true)
        super.onCreate(bundle)
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        ActivityUtil.init(this)
        // After a configuration change, the fragment manager has already restored the fragment, so
        // the null check stops a second copy from being added on top of it.
        val fragmentTag2 = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragmentTag2 == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            // The extras go through as they are, including null, so the fragment receives exactly
            // the keys that intentFor wrote.
            beginTransaction.replace(R.id.main_content, HeadlineGiftDetailFragment.newInstance(intent?.extras), fragmentTag).commit()
        }
        MethodTracer.o(106019)
    }

    companion object {
        /**
         * This key and the next one are the extra names that intentFor writes the gift info and
         * live id under.
         */
        const val KEY_HEADLINE_GIFT_INFO = "key_headline_gift_info"
        const val KEY_CURRENT_LIVE_ID = "key_current_live_id"

        @JvmStatic
        fun intentFor(context: Context, liveId: Long, headlineGiftInfo: ZalneRaBusiness.structPPHeadlineGiftInfo): Intent {
            MethodTracer.i(83694)
            val intent = Intent(context, HeadlineGiftDetailActivity::class.java)
            intent.putExtra(KEY_CURRENT_LIVE_ID, liveId)
            intent.putExtra(KEY_HEADLINE_GIFT_INFO, headlineGiftInfo)
            MethodTracer.o(83694)
            return intent
        }

        /**
         * The same string is used when adding the fragment and when looking it up in onCreate and
         * onBackPressed, so all three refer to one fragment.
         */
        val fragmentTag: String = HeadlineGiftDetailFragment::class.java.simpleName
            get() {
                MethodTracer.i(83693)
                val simpleName = field
                MethodTracer.o(83693)
                return simpleName
            }
    }
}
