/*
 * Robolectric tests that reach beyond views into common services. They cover a share-sheet
 * activity rebuilt from saved preferences, report caching, a multi-type adapter, SQLite-backed
 * upload and shared-value storage, a protobuf request and response pair, group member records,
 * player rotation, platform authorisation persistence, program covers, an image pager and
 * broadcast forwarding. Several tests first open a SQLite database in the app's files directory
 * with the build tables that the storage singletons use. Two tests replace a global hook, the
 * platform manager or the core service watcher's static field, and restore it in finally so later
 * tests in the same JVM do not see it. Asynchronous writes are awaited by polling, and animations
 * by advancing the main looper.
 */
package com.dorvinia.cylavik.common

import android.app.Application
import android.widget.FrameLayout
import com.dorvinia.cylavik.activebusiness.common.insertlivecard.managers.InsertLiveCardManager
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.models.bean.ReportRawData
import com.dorvinia.cylavik.common.base.models.bean.voice.Program
import com.dorvinia.cylavik.common.base.models.storage.ProgramFileManager
import com.dorvinia.cylavik.common.managers.AuthorizationPersister
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.share.base.PlatformManagerProvider
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform
import android.app.Activity
import android.content.Intent
import java.lang.reflect.Proxy
import com.dorvinia.cylavik.common.base.views.widget.player.LivePlayerView
import com.dorvinia.cylavik.common.base.views.widget.player.MyLivePlayerHelper
import java.time.Duration
import com.dorvinia.cylavik.common.base.models.bean.social.msg.UserInfoForQun
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf
import com.dorvinia.cylavik.common.base.views.widget.AddToPlaylistView
import android.os.Looper
import android.view.View
import com.dorvinia.cylavik.common.offlinepackage.OffLinePackageManager
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage
import com.zalnera.offlinepackage.OffLinePackageData
import com.zalnera.offlinepackage.OffLinePackageDownloader
import com.dorvinia.cylavik.common.netwoker.clientpackets.ITRequestNetSceneSync
import com.dorvinia.cylavik.common.netwoker.reqresps.ITReqRespNetSceneSync
import com.dorvinia.cylavik.common.netwoker.serverpackets.ITResponseNetSceneSync
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import com.dorvinia.cylavik.common.base.models.bean.VoiceUpload
import com.dorvinia.cylavik.common.base.models.db.PhotoUploadStorage
import com.dorvinia.cylavik.common.base.models.db.VoiceUploadStorage
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.zalnera.common.disk.database.bean.PhotoUpload
import android.app.NotificationManager
import android.content.Context
import org.robolectric.Shadows
import java.io.File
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
import com.dorvinia.cylavik.common.base.views.widget.FixedIndicatorView
import com.dorvinia.cylavik.common.base.views.widget.ImagePagerView
import androidx.viewpager.widget.ViewPager
import com.dorvinia.cylavik.common.base.models.bean.Radio
import com.dorvinia.cylavik.common.base.models.bean.RecordContext
import com.dorvinia.cylavik.common.base.models.receiver.WatchDogPushReceiver
import com.dorvinia.cylavik.itnet.services.coreservices.CoreServiceProxy
import com.dorvinia.cylavik.itnet.services.coreservices.NetStatWatch
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ConnPoolStats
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

/** Common: the program share, the cashier bridge, uploads, the sync scene, offline packages and the playlist sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgramShareUploadsAndSyncTest {

    /**
     * Read on every access, giving each test the Application that Robolectric created for it.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Points the global application-context holder at this test's Application before any code
     * under test reads it.
     */
    @Before
    fun initAppContexts() {
        ApplicationContext.init(app)
    }

    @Test
    fun savedProgramShareOpensTheSheetInsideTheActivity() {
        // Saves program 42 with the flag false; getIntentFromSharedPreferences then rebuilds an
        // intent that carries that id under KEY_PROGRAM_ID.
        SharePopWindowActivity.saveShareProgramInfo(42L, false)
        val intent = SharePopWindowActivity.getIntentFromSharedPreferences(app)
        assertNotNull(intent)
        assertEquals(42L, intent!!.getLongExtra(SharePopWindowActivity.KEY_PROGRAM_ID, 0))

        // setup drives the activity through create, start and resume, so the sheet is laid out
        // before the content is inspected.
        val activity = Robolectric.buildActivity(SharePopWindowActivity::class.java, intent).setup().get()
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        // the mask and the sheet stand in the page itself
        assertEquals(2, content.childCount)
        assertFalse(activity.isFinishing)

        // Child 1 is the sheet, and finding the share module's more_options_layout inside it shows
        // that its options were inflated.
        val sheet = content.getChildAt(1)
        assertNotNull(sheet.findViewById(com.dorvinia.cylavik.share.base.R.id.more_options_layout))
    }

    @Test
    fun programShareWithoutAProgramClosesAtOnce() {
        // Program id 0 gives no program to share, and create alone is enough to leave the activity
        // finishing.
        val intent = SharePopWindowActivity.intentForShareProgram(app, 0L, true)
        val activity = Robolectric.buildActivity(SharePopWindowActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun insertedCardListWithReportDataDropsTheCachedReports() {
        // A process-wide singleton, so the cached report for target 5 persists across the calls
        // below.
        val manager = InsertLiveCardManager.getInstance()
        manager.cacheReportData(5L, ReportRawData().apply { content = ByteString.copyFromUtf8("old") })
        assertNotNull(manager.getCachedData(5L))

        // For a list message without report data, from yields null reportDatas and leaves the
        // cached report for 5 in place.
        val noReports = LZModelsPtlbuf.insertLiveCardList.newBuilder().setIndex(1).build()
        assertNull(InsertLiveCardList.from(noReports)!!.reportDatas)
        assertNotNull(manager.getCachedData(5L))

        // With one report for target 9, round-tripped through bytes, from exposes index 3 and that
        // report, and it also clears the earlier cached report for 5.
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
        // Anonymous provider subclass that records the tip and position instead of binding views.
        val provider = object : HomeHolderLastItemProvider() {
            override fun bindHolder(holder: Holder, item: HomeEndItemModel, position: Int) {
                bound.add(item.tip to position)
            }
        }
        // One HomeEndItemModel with tip "end". Registering its class maps it to the provider, so
        // getItemViewType(0) selects the provider's type and onCreateViewHolder builds a
        // HomeBottomItemView.
        val adapter = LZMultiTypeAdapter(listOf(HomeEndItemModel("end")))
        adapter.register(HomeEndItemModel::class.java, provider)
        val holder = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0))
        assertTrue(holder.itemView is HomeBottomItemView)
        // Binding position 0 reaches bindHolder with ("end", 0).
        adapter.onBindViewHolder(holder, 0)
        assertEquals(listOf("end" to 0), bound)
    }

    /**
     * Opens a version-1 database file in filesDir under the given name, with tables for voice and
     * photo uploads, and fails the test if opening returns false; each caller picks its own file
     * name.
     */
    private fun openUploadTables(name: String) {
        val path = File(app.filesDir, name).path
        assertTrue(SqliteDB.getInstance().openDatabase(path, name, 1, hashMapOf<String, BuildTable>(
            "uploads" to VoiceUploadStorage.UploadStorageBuildTable(),
            "photo_uploads" to PhotoUploadStorage.PhotoUploadStorageBuildTable())))
    }

    @Test
    fun voiceUploadIsKeptWithItsVoiceColumnsAndItsSuccessIsNotified() {
        openUploadTables("voice-uploads.db")
        // The upload resolves to the same storage singleton, so inserting and deleting through
        // storage directly act on the upload's own store.
        val storage = VoiceUploadStorage.getInstance()
        val upload = VoiceUpload().apply { radioId = 7; name = "morning talk"; duration = 90; stereo = false }
        assertTrue(upload.uploadStorage === storage)
        // insertUpload returns the new row's local id, which must be positive and is stored back
        // on the upload for the lookups below.
        upload.localId = storage.insertUpload(upload)
        assertTrue(upload.localId > 0)

        // Reading back by local id yields a VoiceUpload whose radioId, name, duration and stereo
        // match what was written.
        val stored = storage.getUploadByLocalId(upload.localId) as VoiceUpload
        assertEquals(7L, stored.radioId)
        assertEquals("morning talk", stored.name)
        assertEquals(90, stored.duration)
        assertFalse(stored.stereo)

        // successUpload posts a notification whose title, the standard android.title extra, is the
        // upload's name.
        upload.successUpload()
        val notifications = Shadows.shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications
        assertEquals("morning talk", notifications.last().extras.getString("android.title"))

        // deleteUpload returns true, and the row is gone afterwards.
        assertTrue(storage.deleteUpload(upload))
        assertNull(storage.getUploadByLocalId(upload.localId))
    }

    @Test
    fun syncSceneWritesItsSelectorAndReadsTheServersAnswer() {
        val reqResp = ITReqRespNetSceneSync()
        assertEquals(128, reqResp.getOP())
        val request = reqResp.request as ITRequestNetSceneSync
        // Selector 5 is serialized, and the bytes are then walked with CodedInputStream. tag ushr
        // 3 gives each field number; field 3 is read as an int64, and any other field is only
        // marked present and skipped.
        request.selector = 5
        val input = CodedInputStream.newInstance(request.serialize())
        val fields = mutableMapOf<Int, Any>()
        var tag = input.readTag()
        while (tag != 0) {
            when (tag ushr 3) {
                3 -> fields[3] = input.readInt64()
                else -> { fields[tag ushr 3] = true; input.skipField(tag) }
            }
            tag = input.readTag()
        }
        // The selector lands in field 3 as 5, and field 1 is present as well, although the test
        // never set it.
        assertEquals(5L, fields[3])
        assertEquals(true, fields[1])

        // one sync item (cmd 7) and rcode 0
        val item = ByteArrayOutputStream().also {
            // The item holds cmd 7 in field 1 and the one-byte payload "x" in field 2.
            CodedOutputStream.newInstance(it).apply { writeInt32(1, 7); writeBytes(2, ByteString.copyFromUtf8("x")); flush() }
        }.toByteArray()
        // The answer wraps the item bytes in field 1 and puts rcode 0 in field 2.
        val answer = ByteArrayOutputStream().also {
            CodedOutputStream.newInstance(it).apply { writeByteArray(1, item); writeInt32(2, 0); flush() }
        }.toByteArray()
        val response = reqResp.response as ITResponseNetSceneSync
        // parse returns 0 for the well-formed answer and exposes the item through responseProto; a
        // two-byte input it cannot parse returns -1 rather than throwing.
        assertEquals(0, response.parse(answer))
        assertEquals(7, response.responseProto.getSyncData(0).cmd)
        assertEquals(-1, response.parse(byteArrayOf(0x0a, 0x05)))
    }

    @Test
    fun offlinePackageOfANewerHashClearsTheOlderUnzippedVersion() {
        // The shared key-value table is opened here because the downloader records page hashes in
        // SharedStorage, as the queries below show.
        val path = File(app.filesDir, "shared-offline-package.db").path
        assertTrue(SqliteDB.getInstance().openDatabase(path, "shared-offline-package.db", 1, hashMapOf<String, BuildTable>(
            "share" to SharedStorage.SharedStorageBuildTable())))
        val downloader = OffLinePackageDownloader()
        val page = "https://h5.example/page"
        // The first package for the page has hash h1, and its package URL is the page URL plus
        // .zip.
        val old = OffLinePackageData("pkg", page, "", "h1", "1", "", 0).apply { packageUrl = "$page.zip"; packageHash = "h1" }
        // a finished download records the page's hash
        downloader.OfflinePackageDownloadListener(old).onCompleted(old.packageUrl)
        // The hash is written asynchronously, so the test polls every 20 ms for up to 5 seconds
        // until the page's record appears.
        val deadline = System.currentTimeMillis() + 5000
        while (SharedStorage.getInstance().query(page) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals("h1", SharedStorage.getInstance().query(page)?.value)
        // Writes an index.html into the h1 directory, whose path is unzipDir with the hash
        // appended.
        val oldFile = File(OffLinePackageManager.unzipDir + "h1", "index.html").apply { parentFile!!.mkdirs(); writeText("v1") }

        val newer = OffLinePackageData("pkg", page, "", "h2", "2", "", 0).apply { packageUrl = "$page.zip"; packageHash = "h2" }
        // A package for the same page with hash h2 differs from the recorded h1, so
        // downloadWhenIdle deletes the h1 files, and the page's record reads null right
        // afterwards.
        downloader.downloadWhenIdle(newer)
        assertFalse(oldFile.exists())
        assertNull(SharedStorage.getInstance().query(page))
    }

    @Test
    fun groupMemberInfoUpdatesTheKeptRecordOfThatMember() {
        // copyFrom builds a member record from the protobuf message for group 11 and user 22.
        val first = UserInfoForQun.copyFrom(LZSNSModelsPtlbuf.userInfoForQun.newBuilder()
            .setQunId(11).setUserId(22).setRole(1).setLevel(2).build())
        assertEquals(11L, first.qunId)
        assertEquals(22L, first.userId)
        assertEquals(2, first.level)
        // a later message about the same member updates the same record
        val again = UserInfoForQun.copyFrom(LZSNSModelsPtlbuf.userInfoForQun.newBuilder()
            .setQunId(11).setUserId(22).setRole(3).setLevel(5).build())
        // A second message for group 11 and user 22 returns the same instance with role 3 and
        // level 5 overwritten, while user 23 in the same group gets a different object.
        assertTrue(first === again)
        assertEquals(3, first.role)
        assertEquals(5, first.level)
        assertTrue(first !== UserInfoForQun.copyFrom(LZSNSModelsPtlbuf.userInfoForQun.newBuilder()
            .setQunId(11).setUserId(23).build()))
    }

    @Test
    fun ownLivePlayerTurnsWhileTheHostsLiveIsOn() {
        // The helper is built with null as its second argument, and the view is driven only
        // through onNotify.
        val view = LivePlayerView(app)
        val helper = MyLivePlayerHelper(view, null)
        // update_my_live_state with true starts the rotation, and after one second of main-looper
        // time the rotation is above 0.
        helper.onNotify("update_my_live_state", true)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val turned = view.rotation
        assertTrue(turned > 0f)
        // With false the rotation stops: another second leaves it within 0.5 degrees of the value
        // read before.
        helper.onNotify("update_my_live_state", false)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(turned, view.rotation, 0.5f)
    }


    /**
     * Test platform whose whole state is the authorisation string. It is valid only while that
     * string is set; exportData returns it, importData sets it, and among its members only
     * removeAccount sets it to null.
     */
    private class KeptPlatform(private val platformId: Int) : ThirdPlatform {
        var authorisation: String? = null
        override fun getId() = platformId
        override fun getName() = "kept"
        override fun getShowText() = "Kept"
        override fun iconfontResId() = 0
        override fun icColorResId() = 0
        override fun drawableResId() = 0
        override fun isValid() = authorisation != null
        override fun canAuthorize() = true
        override fun authorize(activity: Activity?, callback: IThirdPlatformManager.OnAuthorizeCallback?) {}
        override fun share(activity: Activity?, shareData: HashMap<String, String>?) {}
        override fun getOnSharedListener(): ThirdPlatform.OnSharedListener? = null
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
        override fun getUserId() = "u$platformId"
        override fun exportData() = authorisation!!
        override fun importData(data: String) { authorisation = data }
        override fun removeAccount(activity: Activity?, notifyServer: Boolean, keepData: Boolean) { authorisation = null }
    }

    @Test
    fun savedPlatformAuthorisationIsLoadedBackAndAnUnsavedOneDropped() {
        // Opens a session database and hands it to LzSession only when no user helper exists, so a
        // session already set up in this JVM is reused.
        if (LzSession.getUserHelper() == null) {
            val table = LzSession.getBuildTable()
            val name = "session-platform-auth.db"
            assertTrue(SqliteDB.getInstance().openDatabase(File(app.filesDir, name).path, name, 1,
                hashMapOf(table.name to table)))
            LzSession.setDb(SqliteDB.getInstance())
        }
        val saved = KeptPlatform(5).apply { authorisation = "token-5" }
        val unsaved = KeptPlatform(8)
        // The platform manager is a dynamic proxy: getPlatforms returns the two test platforms,
        // and every other method returns null.
        PlatformManagerProvider.setPlatformManager(Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(IThirdPlatformManager::class.java)) { _, method, _ ->
            if (method.name == "getPlatforms") arrayOf<ThirdPlatform>(saved, unsaved) else null
        } as IThirdPlatformManager)
        try {
            val persister = AuthorizationPersister.getInstance()
            // Only platform 5 is saved by the persister.
            persister.savePlatformData(saved)
            // the platforms lose their accounts; the saved one comes back from the file, the other stays out
            saved.authorisation = null
            unsaved.authorisation = "token-8"
            // loadDataToShareSDK(0) restores token-5 to platform 5 and leaves platform 8 with null
            // despite its token-8. importData only takes a non-null string, so that null comes
            // through removeAccount.
            persister.loadDataToShareSDK(0)
            assertEquals("token-5", saved.authorisation)
            assertNull(unsaved.authorisation)
        } finally {
            // Resets the global platform manager even when an assertion fails, so later tests do
            // not see the proxy.
            PlatformManagerProvider.setPlatformManager(null)
        }
    }

    @Test
    fun programKeepsItsLocalCoverOverTheServers() {
        val program = Program().apply { id = 301; imageUrl = "https://cdn.example/old.jpg" }
        // With no local image file for program 301, handleImage adopts the server URL.
        program.handleImage("https://cdn.example/new.jpg")
        assertEquals("https://cdn.example/new.jpg", program.imageUrl)

        // Once a file exists at the local image path for 301, a later server URL is ignored and
        // the cover stays new.jpg.
        File(ProgramFileManager.getInstance().getLocalImagePath(301)).apply { parentFile!!.mkdirs(); writeText("jpg") }
        program.handleImage("https://cdn.example/newer.jpg")
        assertEquals("https://cdn.example/new.jpg", program.imageUrl)
    }

    @Test
    fun imagePagerShowsOnePagePerImageAndReportsItsClicks() {
        val pager = ImagePagerView(app)
        var clicks = 0
        // The listener counts clicks on any page.
        pager.setImagePagerViewListener { clicks++ }
        // Two image URLs for item 12 give two pages and two indicator dots, with the first dot
        // selected.
        pager.setImages(12L, listOf("https://cdn.example/a.jpg", "https://cdn.example/b.jpg"))

        val viewPager = pager.findViewById<ViewPager>(R.id.guide_viewPager)!!
        val indicator = pager.findViewById<FixedIndicatorView>(R.id.guide_indicator)!!
        assertEquals(2, viewPager.adapter!!.count)
        assertEquals(View.VISIBLE, indicator.visibility)
        assertEquals(2, indicator.childCount)
        assertTrue(indicator.getChildAt(0).isSelected)
        // Moving the pager to page 1 moves the selection to the second dot.
        viewPager.currentItem = 1
        assertTrue(indicator.getChildAt(1).isSelected)
        assertFalse(indicator.getChildAt(0).isSelected)

        (viewPager.adapter!!.instantiateItem(viewPager, 1) as View).performClick()
        // Clicking the view instantiated for page 1 reaches the listener once.
        assertEquals(1, clicks)

        // A null image list makes both the pager and the indicator INVISIBLE.
        pager.setImages(0L, null)
        assertEquals(View.INVISIBLE, viewPager.visibility)
        assertEquals(View.INVISIBLE, indicator.visibility)
    }

    @Test
    fun watchDogBroadcastsReachTheCoreServiceWatcher() {
        val seen = mutableListOf<Pair<Int, Any?>>()
        // Replaces CoreServiceProxy's private static service field, by reflection, with a watcher
        // that records each state and object; finally puts null back.
        val field = CoreServiceProxy::class.java.getDeclaredField("service").apply { isAccessible = true }
        field.set(null, object : NetStatWatch {
            override fun watch(state: Int, op: Int, msg: String?, obj: Any?) {
                seen.add(state to obj)
            }
        })
        try {
            val receiver = WatchDogPushReceiver()
            // A type 1 broadcast lasting 500 ms, with isSend true and dataLen 512, becomes a
            // ConnPoolStats report with sendDataLen 512 and receiveDataLen 0.
            receiver.onReceive(app, Intent().putExtra("type", 1).putExtra("rtType", 7)
                .putExtra("beginTime", 1000L).putExtra("endTime", 1500L)
                .putExtra("isSend", true).putExtra("dataLen", 512L))
            // The same type with endTime equal to beginTime yields no report, so four broadcasts
            // give three states.
            receiver.onReceive(app, Intent().putExtra("type", 1).putExtra("rtType", 7)
                .putExtra("beginTime", 1000L).putExtra("endTime", 1000L).putExtra("dataLen", 9L))
            // Type 3 becomes a RecordContext with interruptCount 2 and time 60, taken from
            // startTime.
            receiver.onReceive(app, Intent().putExtra("type", 3).putExtra("interruptCount", 2)
                .putExtra("material", 4).putExtra("startTime", 60))
            // Type 2 carries no extras and yields the third state.
            receiver.onReceive(app, Intent().putExtra("type", 2))

            // The states arrive in broadcast order.
            assertEquals(listOf(10401, 10601, 10001), seen.map { it.first })
            val stats = seen[0].second as ConnPoolStats
            assertEquals(512L, stats.sendDataLen)
            assertEquals(0L, stats.receiveDataLen)
            val record = seen[1].second as RecordContext
            assertEquals(2, record.interruptCount)
            assertEquals(60, record.time)
        } finally {
            field.set(null, null)
        }
    }
}
