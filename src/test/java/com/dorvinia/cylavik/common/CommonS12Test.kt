package com.dorvinia.cylavik.common

import android.app.Application
import android.widget.FrameLayout
import com.dorvinia.cylavik.activebusiness.common.insertlivecard.managers.InsertLiveCardManager
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.models.bean.ReportRawData
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter
import com.dorvinia.cylavik.common.base.views.adapters.base.HomeHolderLastItemProvider
import com.dorvinia.cylavik.common.base.views.widget.HomeBottomItemView
import com.dorvinia.cylavik.common.base.models.bean.live.InsertLiveCardList
import com.dorvinia.cylavik.common.managers.share.activity.SharePopWindowActivity
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.google.protobuf.ByteString
import com.zalnera.pay.js.cashier.CashierJsBridge
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Session 12, common: the files brought in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonS12Test {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initAppContexts() {
        ApplicationContext.init(app)
    }

    @Test
    fun savedProgramShareOpensTheSheetInsideTheActivity() {
        SharePopWindowActivity.saveShareProgramInfo(42L, false)
        val intent = SharePopWindowActivity.getIntentFromSharedPreferences(app)
        assertNotNull(intent)
        assertEquals(42L, intent!!.getLongExtra(SharePopWindowActivity.KEY_PROGRAM_ID, 0))

        val activity = Robolectric.buildActivity(SharePopWindowActivity::class.java, intent).setup().get()
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        // the mask and the sheet stand in the page itself
        assertEquals(2, content.childCount)
        assertFalse(activity.isFinishing)

        val sheet = content.getChildAt(1)
        assertNotNull(sheet.findViewById(com.dorvinia.cylavik.share.base.R.id.more_options_layout))
    }

    @Test
    fun programShareWithoutAProgramClosesAtOnce() {
        val intent = SharePopWindowActivity.intentForShareProgram(app, 0L, true)
        val activity = Robolectric.buildActivity(SharePopWindowActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cashierBridgeAnswersItsRegisteredMethods() {
        // the recharge check is registered as an async method and supported; the action jump is not
        assertEquals(true, CashierJsBridge.isSupported("verifyRechargeQualification"))
        assertEquals(false, CashierJsBridge.isSupported("toAction"))
        assertNull(CashierJsBridge.isSupported("unknown"))
        val detail = CashierJsBridge.invokeSync("toAction", mapOf("action" to "{}"))
        assertNotNull(detail)
        assertNull(CashierJsBridge.invokeSync("verifyRechargeQualification", emptyMap()))
    }

    @Test
    fun insertedCardListWithReportDataDropsTheCachedReports() {
        val manager = InsertLiveCardManager.getInstance()
        manager.cacheReportData(5L, ReportRawData().apply { content = ByteString.copyFromUtf8("old") })
        assertNotNull(manager.getCachedData(5L))

        val noReports = LZModelsPtlbuf.insertLiveCardList.newBuilder().setIndex(1).build()
        assertNull(InsertLiveCardList.from(noReports)!!.reportDatas)
        assertNotNull(manager.getCachedData(5L))

        val pb = LZModelsPtlbuf.insertLiveCardList.newBuilder().setIndex(3)
            .addReportDatas(LZModelsPtlbuf.reportRawData.newBuilder().setTargetId(9).setContent(ByteString.copyFromUtf8("new")))
            .build()
        val list = InsertLiveCardList.from(LZModelsPtlbuf.insertLiveCardList.parseFrom(pb.toByteArray()))!!
        assertEquals(3, list.index)
        assertEquals(9L, list.reportDatas[0].targetId)
        assertNull(manager.getCachedData(5L))
    }

    @Test
    fun homeListEndRowIsDrawnByTheLastItemProvider() {
        val bound = mutableListOf<Pair<String, Int>>()
        val provider = object : HomeHolderLastItemProvider() {
            override fun bindHolder(holder: Holder, item: HomeEndItemModel, position: Int) {
                bound.add(item.tip to position)
            }
        }
        val adapter = LZMultiTypeAdapter(listOf(HomeEndItemModel("end")))
        adapter.register(HomeEndItemModel::class.java, provider)
        val holder = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0))
        assertTrue(holder.itemView is HomeBottomItemView)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(listOf("end" to 0), bound)
    }
}
