/*
 * Shows a sign-in-gated wallet screen whose three tabs sit in a ViewPager: one native fragment and
 * two web view fragments. onCreate sets the layout and slide-up transition, loads the payment
 * public key if it is empty, then calls initData before initView. That order matters because the
 * adapter and tab bar are built over the titles and fragmentList that initData fills. The back
 * icon finishes the screen, and system back also reports the press.
 */
package zalnera.kotlin.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.widgets.PPTabsSecondBarView
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.utils.ActivityWindowUtils
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.common.base.views.fragment.WebViewFragment
import com.dorvinia.cylavik.common.base.views.tablayout.TabViewPagerAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.pay.helper.PublicKeyLoader
import com.dorvinia.cylavik.pay.order.modle.PublicKey
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import java.util.ArrayList

class NewRechargeActivity : NeedLoginOrRegisterActivity() {
    /**
     * Paired by index with titles, so the title at position i labels the fragment at position i;
     * both lists must stay the same length.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    var navPagerAdapter: TabViewPagerAdapter? = null

    companion object {
        fun start(context: Context) {
            MethodTracer.i(117)
            val intent = Intent(context, NewRechargeActivity::class.java)
            context.startActivity(intent)
            MethodTracer.o(117)
        }

        /**
         * Takes the activity as a parameter so the click lambda in initView can close this screen
         * from the companion object.
         */
        private fun onBackClick(activity: NewRechargeActivity, v: View?) {
            MethodTracer.i(916)
            activity.finish()
            MethodTracer.o(916)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(913)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_recharge)
        overridePendingTransition(com.zalnera.social.R.anim.enter_bottomtotop, com.zalnera.flutter.R.anim.no_anim)
        ActivityWindowUtils.setup(this)
        // Load the payment public key if it is not available yet
        if (StringUtils.isEmpty(PublicKey.publicKey)) PublicKeyLoader.load()
        initData()
        initView()
        MethodTracer.o(913)
    }

    private fun initView() {
        MethodTracer.i(914)
        navPagerAdapter = TabViewPagerAdapter(supportFragmentManager, fragmentList, titles)
        findViewById<ViewPager>(R.id.viewPager).adapter = navPagerAdapter
        // Setting the limit to the page count (3 here) keeps every tab alive once created, so
        // swiping never destroys the web pages.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = navPagerAdapter!!.count
        // The tab bar follows the same ViewPager and gets the same titles list, so its tabs line
        // up with the adapter's pages.
        findViewById<PPTabsSecondBarView>(R.id.ppTabsBarView).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<PPTabsSecondBarView>(R.id.ppTabsBarView).setTitles(titles)
        findViewById<PPTabsSecondBarView>(R.id.ppTabsBarView).setPageSelectLisenter(object : PPTabsSecondBarView.OnPageSelectLisenter {
            override fun onPageSelected(index: Int) {}
        })
        findViewById<IconFontTextView>(R.id.icBackBtn).setOnClickListener { onBackClick(this, it) }
        MethodTracer.o(914)
    }

    override fun onBackPressed() {
        MethodTracer.i(917)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(917)
    }

    private fun initData() {
        MethodTracer.i(915)
        // Clearing first stops the lists from doubling if initData runs again on the same
        // instance.
        titles.clear()
        fragmentList.clear()
        titles.add("金币")
        titles.add("PP钻")
        titles.add("幸运豆")
        fragmentList.add(MyGoldFragment.newInstance())
        fragmentList.add(WebViewFragment.newInstance("https://wallet.example/static/h5Wallet/#/diamondTab"))
        fragmentList.add(WebViewFragment.newInstance("https://wallet.example/static/h5Wallet/#/luckBeanTab"))
        MethodTracer.o(915)
    }
}
