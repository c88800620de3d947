package standin

import android.view.View
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Robolectric's web view as a layout places it: a WebView hands its frame to its engine
 * (`setFrame` -> the provider's view delegate), which on a device sets the view's frame and under
 * Robolectric is a no-op, so every WebView stays 0x0 however its parent lays it out. This shadow keeps
 * the frame as any view does; a test that checks a web page on screen names it in `@Config(shadows = ...)`.
 */
@Implements(WebView::class)
class LaidOutWebView : ShadowWebView() {

    @RealObject
    private lateinit var webView: WebView

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(ViewFrame::class.java, webView).setFrame(left, top, right, bottom)

    @ForType(View::class)
    private interface ViewFrame {
        @Direct
        fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }
}
