/*
 * Checks the search widgets' listeners and view states on a plain Activity, which setUp builds
 * fresh for each test after setting the app-wide contexts. The header test types into the field,
 * then clears and cancels. The title test taps "more". The history test shows keywords newest
 * first and hides the view when the list is empty. The bar tests split typed text into keyword
 * tags, drop a tapped tag, search with the rest, and make no blank tags from extra spaces.
 */
package com.dorvinia.cylavik.commonbusiness.search

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.search.views.widget.GeneralSearchHeaderView
import com.dorvinia.cylavik.commonbusiness.search.views.widget.SearchBarView
import com.dorvinia.cylavik.commonbusiness.search.views.widget.SearchHistoryView
import com.dorvinia.cylavik.common.base.views.widget.TagGroup
import android.widget.EditText
import com.dorvinia.cylavik.commonbusiness.search.views.widget.SearchItemTypeTitleView
import android.widget.LinearLayout
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The search page's header (typing shows the clear button and reports the text, clear empties it,
 * cancel is reported) and its section titles (a tap on "more" is reported).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchWidgetsTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun theHeaderReportsTypingAndCancel() {
        val header = GeneralSearchHeaderView(activity, null)
        val typed = mutableListOf<String>()
        var cancels = 0
        header.setOnGeneralSearchHeaderViewListener(object : GeneralSearchHeaderView.OnGeneralSearchHeaderViewListener {
            override fun onSearchContentChange(content: String) {
                typed.add(content)
            }

            override fun onSearchCancel() {
                cancels++
            }
        })
        val clear = header.findViewById<View>(R.id.ic_delete)!!

        // Setting the text reports "lofi" and shows the clear button; clicking clear empties the
        // field, which reports "" and hides the button again.
        header.editSearchContent.setText("lofi")
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        assertEquals(listOf("lofi", ""), typed)
        assertEquals(View.GONE, clear.visibility)

        header.findViewById<View>(R.id.search_cancel)!!.performClick()
        assertEquals(1, cancels)
    }

    @Test
    fun aSectionTitleReportsMore() {
        val title = SearchItemTypeTitleView(activity, null)
        var more = 0
        title.setOnSearchTypeViewListener { more++ }
        title.setTitle(R.string.search_cb_sort)

        // R.string.search_cb_sort resolves to "Sort" in the default resources Robolectric loads.
        assertEquals("Sort", title.findViewById<TextView>(R.id.type_title_tv)!!.text.toString())
        title.findViewById<View>(R.id.type_title_click_btn)!!.performClick()
        assertEquals(1, more)
    }

    @Test
    fun historyShowsTheNewestKeywordFirst() {
        val history = SearchHistoryView(activity, null)
        val picked = mutableListOf<String>()
        history.setOnSearchHistoryViewListener { picked.add(it) }
        history.setKeywords(listOf("older", "newest"))

        // Keyword rows start at child 1. Given ["older", "newest"], the first tag of the first row
        // is "newest", so the list is shown in reverse.
        val firstRow = history.getChildAt(1) as LinearLayout
        val firstTag = firstRow.getChildAt(0) as TextView
        assertEquals("newest", firstTag.text.toString())
        firstTag.performClick()
        assertEquals(listOf("newest"), picked)

        // An empty keyword list hides the whole history view.
        history.setKeywords(emptyList())
        assertEquals(View.GONE, history.visibility)
    }

    @Test
    fun aTappedKeywordTagLeavesTheSearch() {
        val bar = SearchBarView(activity, null)
        val searched = mutableListOf<String>()
        bar.setOnSearchHeaderViewListener(object : SearchBarView.OnSearchHeaderViewListener {
            override fun verifyCanBySearch(inputText: String) = true
            override fun onBackClick() {}
            override fun onSearch(content: String) {
                searched.add(content)
            }
            override fun onSearchContentChanged(content: CharSequence) {}
            override fun onScannerClick() {}
        })
        // Runs of spaces split into separate tags without empty ones: "lofi   piano" gives exactly
        // ["lofi", "piano"].
        bar.setSearchContent("lofi   piano")

        val tags = bar.findViewById<TagGroup>(R.id.tag_group)!!
        assertEquals(listOf("lofi", "piano"), tags.tags.toList())
        // Tapping the "lofi" tag removes it, puts the remaining "piano" in the edit text and
        // reports "piano" through onSearch as the latest search.
        tags.getChildAt(0).performClick()

        assertEquals(listOf("piano"), tags.tags.toList())
        assertEquals("piano", bar.findViewById<EditText>(R.id.edittext)!!.text.toString())
        assertEquals("piano", searched.last())
    }

    @Test
    fun aLeadingSpaceMakesNoBlankTag() {
        val bar = SearchBarView(activity, null)
        // " lofi piano" still gives exactly two tags, so the empty piece before the leading space
        // is not kept as a tag.
        bar.setSearchContent(" lofi piano")

        val tags = bar.findViewById<TagGroup>(R.id.tag_group)!!
        assertEquals(listOf("lofi", "piano"), tags.tags.toList())
    }
}
