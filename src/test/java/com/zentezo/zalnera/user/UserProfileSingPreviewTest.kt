/*
 * Checks the sing sheet preview dialog fragment. It is given two sheets backed by local PNG files
 * and shown in a resumed FragmentActivity. The test reads the pager's page count and the counter
 * text, then waits for the first page's image to be drawn. Finally it moves to the second page and
 * reads the counter again. The main looper is paused, so each step idles it to run posted work.
 */
package com.zentezo.zalnera.user

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.zentezo.zalnera.user.profile.bean.UserProfileSingSheetBean
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileSingPreviewFragment
import com.zentezo.zalnera.user.profile.ui.widget.largeview.PPLargeImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File
import java.io.FileOutputStream

/**
 * The sing sheet preview: it pages through the user's sheets, counting "n/total", and each page
 * shows the sheet's picture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UserProfileSingPreviewTest {

    /**
     * Robolectric makes a new application per test, so the contexts are set again before each one.
     */
    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        // the app's start gives the sign-in kit its context (the close button's icon font reads it)
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Writes a 30×20 solid blue PNG into the cache dir under the given name. It returns a sheet
     * whose image URL is that file's absolute path, so the picture comes from a local file.
     */
    private fun sheet(name: String, id: Long): UserProfileSingSheetBean {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        // use closes the stream even if compress throws. PNG is lossless, so the quality value of
        // 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return UserProfileSingSheetBean().apply {
            imgUrl = file.absolutePath
            playlistId = id
        }
    }

    @Test
    fun previewPagesThroughTheSheetsShowingTheirPictures() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UserProfileSingPreviewFragment.newInstance(true, 0)
        // The sheets are added before show, so they are in place when the view is first built.
        fragment.addSheets(mutableListOf(sheet("sheet_a.png", 1L), sheet("sheet_b.png", 2L)))
        fragment.show(activity.supportFragmentManager, "sing_preview")
        shadowOf(Looper.getMainLooper()).idle()
        val root = fragment.requireView()
        val counter = root.findViewById<TextView>(R.id.tv_counter)!!
        val pager = root.findViewById<ViewPager>(R.id.singViewPager)!!
        // The counter is one-based, so page index 0 of 2 reads 1/2.
        assertEquals("1/2", counter.text.toString())
        assertEquals(2, pager.adapter!!.count)
        var image: PPLargeImageView? = null
        var i = 0
        // Polls up to 250 times, 20 ms apart (about 5 s). Each round idles the looper and finds
        // the view again, because the page's view may not exist yet and the picture arrives later.
        while (i++ < 250 && image?.drawable == null) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            image = pager.getChildAt(0)?.findViewById(R.id.ivLargeView)
        }
        assertNotNull(image!!.drawable)
        // Moving to index 1 and then idling updates the counter to 2/2, as the last assertion
        // checks.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/2", counter.text.toString())
    }
}
