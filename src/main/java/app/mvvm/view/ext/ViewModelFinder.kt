/*
 * Hands found the view's ViewModel of class cls, at once when the view is attached, else on its
 * first attach; when getModels answers null, found is not called.
 */
package app.mvvm.view.ext

import android.view.View
import androidx.lifecycle.ViewModel
import com.zalnera.common.mvvm.v2.helper.getModels

/** Finds a view's ViewModel (its fragment's, else its activity's) once the view is attached. */
object ViewModelFinder {

    fun <T : ViewModel> findViewModel(view: View, cls: Class<T>, found: (T) -> Unit) {
        if (view.isAttachedToWindow) {
            view.getModels(cls)?.let(found)
            return
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed first, so later re-attaches never call found again.
                v.removeOnAttachStateChangeListener(this)
                v.getModels(cls)?.let(found)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
