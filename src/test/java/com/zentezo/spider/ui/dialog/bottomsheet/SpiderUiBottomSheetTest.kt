/*
 * Checks the bottom-sheet dialog inside a Robolectric-built FragmentActivity. Each test builds the
 * dialog through SpiderUiDialog.Builder with type 1 and a title, and shows it through the
 * activity's fragment manager. It then drains the main looper so the fragment transaction runs
 * before any view is looked up by id. One test adds a footer and closes the sheet with its cancel
 * button; the other adds content and inspects the content area.
 */
package com.zentezo.spider.ui.dialog.bottomsheet

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zentezo.spider.ui.R
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The spider UI's bottom sheet: a dialog of type 1 built with the bottom-sheet title and footer
 * shows the footer's cancel button, and a tap on it closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpiderUiBottomSheetTest {

    @Test
    fun cancelInTheFooterClosesTheSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before show, so the dialog's views are inflated from an activity that
        // carries an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val dialog = SpiderUiDialog.Builder().apply {
            setDialogType(1)
            setTitleComponent(simpleBottomSheetTitle { })
            setFooterComponent(simpleBottomSheetFooter { })
        }.build()
        dialog.show(activity.supportFragmentManager, "sheet")
        // DialogFragment.show only commits a transaction; idling the paused main looper runs it,
        // which is what lets dialog be non-null and showing on the next line.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)

        val cancel = dialog.dialog!!.findViewById<TextView>(R.id.tv_bottom_cancel)!!
        assertEquals("Cancel", cancel.text.toString())
        cancel.performClick()
        // The dismissal also goes through the fragment manager, so the looper is drained again
        // before isAdded is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
    }

    @Test
    fun contentGoesIntoTheSheetsContentArea() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val dialog = SpiderUiDialog.Builder().apply {
            setDialogType(1)
            setTitleComponent(simpleBottomSheetTitle { })
            setContentComponent(simpleBottomSheetContent { })
        }.build()
        dialog.show(activity.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()

        val content = dialog.dialog!!.findViewById<LinearLayout>(R.id.ll_content)!!
        assertEquals(View.VISIBLE, content.visibility)
        // These checks pin ll_content to exactly one child, a TextView, which comes from the
        // content component.
        assertEquals(1, content.childCount)
        assertTrue(content.getChildAt(0) is TextView)
    }
}
