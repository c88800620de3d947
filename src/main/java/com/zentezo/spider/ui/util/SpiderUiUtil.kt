/*
 * Offers helpers for dp conversion, resource lookup, view hiding, rounded backgrounds, screen
 * width and timestamps, all resolved against the application taken from SpiderCoreComponent. That
 * application is fetched lazily on first use, so SpiderCoreComponent must be ready before any
 * helper runs.
 */
package com.zentezo.spider.ui.util

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zentezo.spider.core.SpiderCoreComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SpiderUiUtil {
    private val app: Application by lazy { SpiderCoreComponent.get().application }


    private val dateFormatCache: ThreadLocal<SimpleDateFormat> = ThreadLocal()


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28.0, which becomes 28px.
     */
    fun dpToPx(dpValue: Float): Int {
        val scale: Float = app.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun dpToPxInt(dpValue: Int): Int {
        val scale: Float = app.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(app, id)
    }

    fun getString(id: Int): String {
        return app.resources.getString(id)
    }

    /**
     * The visibility is written only when it differs, so a view that is already GONE is left
     * untouched.
     */
    fun hide(view: View) {
        if (View.GONE != view.visibility) {
            view.visibility = View.GONE
        }
    }

    fun getDrawable(id: Int): Drawable {
        return app.resources.getDrawable(id)
    }

    fun createRoundedDrawable(color: Int, radius: Float): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = radius
        return drawable
    }
    fun getScreenWidth(): Int {
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        // The value is the width in pixels of the default display, as read from its metrics.
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    fun getCurrentTime(): String {
        return defaultFormat.format(Date())
    }

    // One formatter per thread, since SimpleDateFormat is not thread-safe
    private val defaultFormat: SimpleDateFormat
        get() = dateFormatCache.get().run {
            // On a thread's first call the ThreadLocal is empty, so a formatter is built, stored
            // for that thread's later calls and returned directly from the getter.
            this ?: let {
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                dateFormatCache.set(formatter)
                return formatter
            }
        }
}
