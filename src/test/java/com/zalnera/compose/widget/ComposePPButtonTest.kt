/*
 * Checks that the compose button's label takes its text size and font weight from the button type.
 */
package com.zalnera.compose.widget

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The common compose button's label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposePPButtonTest {

    @Test
    fun theLabelTakesTheSizeAndWeightOfTheButtonType() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // XLARGE is chosen so the expected size comes from that type's textSize.
        val type = ButtonType(btnSize = ButtonSize.XLARGE)
        activity.setContent { ComposePPButton(text = "OK", btnType = type) }
        // Lets composition and the first layout run so the semantics tree is filled.
        shadowOf(Looper.getMainLooper()).idle()

        // The content view's first child is the compose host, and its own first child is cast to
        // RootForTest to reach the semantics owner.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val todo = mutableListOf((root.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        val layouts = mutableListOf<TextLayoutResult>()
        // Walks the whole unmerged semantics tree depth-first, using the list as a stack.
        while (todo.isNotEmpty()) {
            val node: SemanticsNode = todo.removeAt(todo.size - 1)
            // Each node with a text-layout action adds its layout result to the list; other nodes
            // are skipped.
            node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
            todo.addAll(node.children)
        }

        // single() also asserts that the button holds exactly one text node.
        val style = layouts.single().layoutInput.style
        assertEquals(type.textSize, style.fontSize)
        assertEquals(FontWeight.Medium, style.fontWeight)
    }
}
