package standin

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What a page shows as its window lays it out (no measure or layout by hand). */
object OnScreen {

    /**
     * Runs the main looper through a few frames, so the window lays its views out, then looks the view
     * up with [find] and hands it back if it shows, else fails naming [what] and why. A view shows when
     * it is attached and visible up to its window, has a size, lies inside the window, and no other view
     * draws over it (at its middle and near its corners, in the window's drawing order).
     */
    fun <T : View> showing(what: String, find: () -> T?): T {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        val view = find() ?: throw AssertionError("$what is not on the page (not laid out)")
        whyHidden(view)?.let { throw AssertionError("$what does not show: $it") }
        return view
    }

    /** Why [view] does not show as it is laid out now (see [showing]), or null when it shows. */
    private fun whyHidden(view: View): String? {
        val rect = Rect()
        val root = view.rootView
        if (!view.isShown || view.width == 0 || view.height == 0) return "not shown or no size (${view.width}x${view.height})"
        if (!view.getGlobalVisibleRect(rect) || rect.isEmpty) return "outside its parents"
        if (!Rect(0, 0, root.width, root.height).contains(rect)) return "not inside the window: $rect"
        val points = listOf(rect.centerX() to rect.centerY(), rect.left + 2 to rect.top + 2, rect.right - 3 to rect.top + 2,
            rect.left + 2 to rect.bottom - 3, rect.right - 3 to rect.bottom - 3)
        for ((x, y) in points) {
            val top = topmost(root, view, x, y)
            if (top != null && top !== view) return "covered at ($x,$y) by ${name(top)}"
        }
        return null
    }

    /**
     * The first view, in reverse drawing order, that is [target] or draws something at (x, y): so [target]
     * when nothing draws over it there.
     */
    private fun topmost(view: View, target: View, x: Int, y: Int): View? {
        if (view === target) return target
        val rect = Rect()
        if (view.visibility != View.VISIBLE || view.alpha == 0f || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }
            for (child in children.asReversed()) topmost(child, target, x, y)?.let { return it }
        }
        return view.takeIf { draws(it) }
    }

    private fun draws(view: View): Boolean = view.background.let { it != null && (it !is ColorDrawable || it.alpha > 0) } || when (view) {
        is TextView -> view.text.isNotEmpty() || view.compoundDrawables.any { it != null }
        is ImageView -> view.drawable != null
        is ViewGroup -> false
        else -> true
    }

    private fun name(view: View): String =
        view.javaClass.simpleName + (if (view.id > 0) " " + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "") +
            (if (view is TextView) " \"" + view.text.toString().take(40) + "\"" else "")
}
