/*
 * Robolectric tests of the PK score bar's view model. The first counts calls to its score-changed
 * listener across three updateScores calls. The second builds the model with a 20 sp solid-colour
 * text style and calls applyContext with the Application. It then lets StyleUtil copy that style
 * onto a DolphinTextView and reads the size, colour and shader back from the view.
 */
package com.zentezo.bizarch.dolphin.roundui

import android.app.Application
import android.util.TypedValue
import org.robolectric.RuntimeEnvironment
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorInt
import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView
import com.zentezo.bizarch.dolphin.roundui.pkscorebar.DolphinRoundPKScoreBarViewModel
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The round's PK score bar: a score change tells the bar once per update and a repeat of the
 * current scores does not; a caller's score text style overrides the default's size and colour
 * and StyleUtil puts them on the text view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DolphinRoundPKScoreBarTest {

    @Test
    fun scoreChangesAreToldOncePerUpdate() {
        val vm = DolphinRoundPKScoreBarViewModel()
        var told = 0
        vm.setScoreChangedListener { told++ }

        vm.updateScores(120, 80)
        assertEquals(1, told)
        assertEquals(120, vm.teamAScore.get())
        assertEquals(80, vm.teamBScore.get())

        // Same pair as the last update, so the count must stay at 1.
        vm.updateScores(120, 80)
        assertEquals(1, told)

        // Only team B moves, from 80 to 95, and that alone is enough for a second notification.
        vm.updateScores(120, 95)
        assertEquals(2, told)
    }

    @Test
    fun callerScoreStyleIsAppliedToTheText() {
        val context = RuntimeEnvironment.getApplication()
        val vm = DolphinRoundPKScoreBarViewModel(
            scoreTextStyle = DolphinTextStyle(sizeSp = 20, color = DolphinColorStyle.Solid(0xFF112233.toInt().toDColorInt()))
        )
        vm.applyContext(context)
        val view = DolphinTextView(context)
        view.text = "120"

        StyleUtil.applyTextStyle(view, vm.scoreTextStyle)

        // 20 sp converted with the test display's metrics; the assertion allows 0.01 px for
        // rounding.
        val expectedPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, context.resources.displayMetrics)
        assertEquals(expectedPx, view.textSize, 0.01f)
        assertEquals(0xFF112233.toInt(), view.currentTextColor)
        // A solid colour is set as the plain text colour, and the paint is left with no shader.
        assertNull(view.paint.shader)
    }
}
