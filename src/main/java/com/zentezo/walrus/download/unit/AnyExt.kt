/*
 * Collects small extension and top-level helpers for the download module: system-service lookups,
 * string, color and raw-resource access, null-guarded lambdas, count and float formatting, bitmap
 * saving, and event posting through RDSAgent. The helpers share no state of their own; the
 * context-free getString and getResColor, and the Int.string and Int.color properties built on
 * them, read the global ApplicationUtils.context instead of a caller's Context. Most bodies open
 * with MethodTracer.i(n) and close with MethodTracer.o(n) using the same number. That close
 * usually sits in an apply block on the return value, so the value passes through unchanged after
 * the exit mark is recorded.
 */
package com.zentezo.walrus.download.unit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.net.Uri
import android.os.PowerManager
import android.os.Vibrator
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.download.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.json.JSONObject

val Context.powerManager: PowerManager?
    get() {
        MethodTracer.i(61739)
        // The as? cast yields null instead of throwing when the service is absent or of another
        // type, and apply still runs on a null receiver, so the exit mark is recorded either way.
        return (getSystemService(Context.POWER_SERVICE) as? PowerManager)
            .apply { MethodTracer.o(61739) }
    }

/**
 * Finishes the activity only when it is not its task's root and its intent has both the LAUNCHER
 * category and the MAIN action; any other combination leaves it running.
 */
fun Activity.fixFirstLauncher() {
    MethodTracer.i(61741)
    if (!isTaskRoot) {
        val intent = intent
        val action = intent.action
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == action
        ) {
            finish()
            MethodTracer.o(61741)
            return
        }
    }
    MethodTracer.o(61741)
}

fun Context.getStringCompat(@StringRes resId: Int, vararg formatArgs: Any = arrayOf<Any>()): String {
    MethodTracer.i(61744)
    // With no format arguments the plain getString is used, so a literal % in the resource text is
    // returned as written instead of being parsed as a format specifier.
    val string = if (formatArgs.isEmpty()) {
        resources.getString(resId)
    } else {
        resources.getString(resId, *formatArgs)
    }

    return string.apply { MethodTracer.o(61744) }
}

val Context.layoutInflater: LayoutInflater
    get() {
        MethodTracer.i(61737)
        // A plain as cast, unlike powerManager, throws instead of returning null if the service
        // lookup fails.
        return (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).apply { MethodTracer.o(61737) }
    }

val Context.vibrator: Vibrator
    get() {
        MethodTracer.i(61738)
        return (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).apply { MethodTracer.o(61738) }
    }

inline fun Any?.isNotNull(): Boolean {
    MethodTracer.i(61736)
    // The postfix apply binds tighter than !, so it runs on isNull's result, and the negation then
    // applies to that same unchanged Boolean.
    return !isNull().apply { MethodTracer.o(61736) }
}

inline fun Any?.isNull(): Boolean {
    return this == null
}

/**
 * 打印一个Debug等级的log
 */
fun Any.logD(content: String) {
    MethodTracer.i(61754)
    // The tag is the receiver's runtime class simple name, so a subclass logs under its own name.
    Logz.tag(this.javaClass.simpleName).d(content)
    MethodTracer.o(61754)
}

fun Context.rawToUri(rawResId: Int): Uri {
    MethodTracer.i(61747)
    return Uri.parse("android.resource://$packageName/$rawResId").apply { MethodTracer.o(61747) }
}

fun Context.rawToAssetFileDescriptor(rawResId: Int): AssetFileDescriptor {
    MethodTracer.i(61748)
    // The returned descriptor is open, and the caller is responsible for closing it.
    return resources.openRawResourceFd(rawResId).apply { MethodTracer.o(61748) }
}

fun Context.rawToFileDescriptor(rawResId: Int): FileDescriptor {
    MethodTracer.i(61749)
    return rawToAssetFileDescriptor(rawResId).fileDescriptor.apply { MethodTracer.o(61749) }
}

/**
 * 读取raw资源内容
 */
fun Context.rawToInputStream(rawResId: Int): InputStream {
    MethodTracer.i(61750)
    // The caller owns the returned stream and must close it.
    return resources.openRawResource(rawResId).apply { MethodTracer.o(61750) }
}

val Context.assertsFiles: List<String>
    get() {
        MethodTracer.i(61751)
        return try {
            // A null result from list trips the !! and, like any other exception, is turned into
            // an empty list.
            assets.list("")!!.toList().apply { MethodTracer.o(61751) }
        } catch (e: Exception) {
            arrayListOf<String>().apply { MethodTracer.o(61751) }
        }
    }

/**
 * 仅避免字符串是为空的情况
 */
fun TextUtils.isNotEmpty(text: CharSequence): Boolean {
    MethodTracer.i(61752)
    // TextUtils.isEmpty is true for length 0, so this returns false only for empty text.
    return !TextUtils.isEmpty(text).apply { MethodTracer.o(61752) }
}

/**
 * application context
 */
val Fragment.applicationContext: Context?
    get() {
        MethodTracer.i(61753)
        // Null when the fragment has no context, for example when it is detached.
        return context?.applicationContext.apply { MethodTracer.o(61753) }
    }

/**
 * 两个参数都不为空
 */
inline fun <T1 : Any, T2 : Any, R : Any> Any.safe(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    MethodTracer.i(61755)
    // Because R is non-null, a null result can only mean at least one argument was null and block
    // was skipped; the three-, four- and five-argument overloads follow the same rule.
    return (if (p1 != null && p2 != null) block(p1, p2) else null).apply { MethodTracer.o(61755) }
}

/**
 * 3个参数都不为空
 */
inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> Any.safe(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R): R? {
    MethodTracer.i(61756)
    return (if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null).apply { MethodTracer.o(61756) }
}

/**
 * 4个参数都不为空
 */
inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> Any.safe(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R): R? {
    MethodTracer.i(61757)
    return (if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null).apply { MethodTracer.o(61757) }
}

/**
 * 5个参数都不为空
 */
inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> Any.safe(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5) -> R): R? {
    MethodTracer.i(61758)
    return (if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(p1, p2, p3, p4, p5) else null).apply { MethodTracer.o(61758) }
}

fun Context.string(@StringRes id: Int): String {
    MethodTracer.i(61759)
    return resources.getString(id).apply { MethodTracer.o(61759) }
}

inline fun Context.string(@StringRes id: Int, vararg element: Any): String {
    MethodTracer.i(61760)
    // Always goes through String.format, even with no elements, so a literal % must be escaped;
    // formatting uses the JVM default locale.
    return String.format(resources.getString(id), *element).apply { MethodTracer.o(61760) }
}

/**
 * bar height
 */
val Context.statusBarHeight: Int
    get() {
        MethodTracer.i(61761)
        return try {
            // An identifier of 0 means the framework has no such dimension, which gives 0; any
            // exception also becomes 0.
            resources.getIdentifier("status_bar_height", "dimen", "android").let {
                if (it > 0) resources.getDimensionPixelSize(it) else 0
            }
        } catch (e: Exception) {
            0
        }.apply { MethodTracer.o(61761) }
    }

val Context.navigationBarHeight: Int
    get() {
        MethodTracer.i(61762)
        // Same lookup as statusBarHeight but with no try, so an exception from
        // getDimensionPixelSize reaches the caller.
        return resources.getIdentifier("navigation_bar_height", "dimen", "android").let {
            if (it > 0) resources.getDimensionPixelSize(it) else 0
        }.apply { MethodTracer.o(61762) }
    }

fun Bitmap.saveBitmapAsPng(f: File): Boolean {
    MethodTracer.i(61763)
    try {
        if (f.exists()) {
            f.delete()
        } else {
            f.createNewFile()
        }
        // FileOutputStream creates the file if needed and truncates an existing one, and use
        // closes it even when compress throws.
        FileOutputStream(f).use { out ->
            compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
        }
        return true.apply { MethodTracer.o(61763) }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return false.apply { MethodTracer.o(61763) }
}

fun ImageView.saveImageToGallery() {
    MethodTracer.i(61764)
    // The drawing cache must be enabled before drawingCache is read, because that is what makes it
    // hold the view's current rendering.
    isDrawingCacheEnabled = true
    // 获取imageview中的图片并将其转换为bitmap
    val bmap = drawingCache
    MediaStore.Images.Media.insertImage(context.contentResolver, bmap, "", "")
    MethodTracer.o(61764)
}

fun quickRds(id: String, map: Map<String, String>? = null) {
    MethodTracer.i(61765);
    try {
        // Builds a JSON object from the map entries; a null map skips this step, leaving json
        // null.
        val json = map?.let {
            val jsonString = JSONObject()
            it.forEach { (key, value) ->
                jsonString.put(key, value)
            }
            jsonString.toString()
        }
        // With a map the JSON text is posted; without one, the elvis branch posts the event with
        // no JSON payload.
        json?.let {
            RDSAgent.postEvent(id, json)
        } ?: RDSAgent.postEvent(id, "")
    }catch (e:Throwable){
        //不要报错
    }
    // Reached even after a failure, because anything thrown inside the try is caught and ignored.
    MethodTracer.o(61765);
}

inline fun quickMap2Json(map: Map<String, String>? = null): String? {
    MethodTracer.i(61767)
    // Same JSON build as quickRds; a null map returns null, and an empty map returns {}.
    return map?.let {
        val json = JSONObject()
        it.forEach { (key, value) ->
            json.put(key, value)
        }
        json.toString()
    }.apply { MethodTracer.o(61767) }
}

/**
 * Above limit the text is the limit with a "+"; with the default 999, 1000 gives "999+" and 999
 * gives "999".
 */
inline fun Int.toNumberString(limit: Int = 999): String {
    MethodTracer.i(61769)
    return (if (this > limit) "$limit+" else this.toString()).apply {
        MethodTracer.o(61769)
    }
}

inline fun Int.toOrderNumberString(): String {
    MethodTracer.i(61771)
    return when {
        // Checks run from largest to smallest: 100000 and above all give 10万+, and 10000 to 99999
        // use truncating division, e.g. 25999 gives 2万+; anything below 10000, negatives included,
        // prints as is.
        this >= 100000 -> {
            "10万+"
        }
        this >= 10000 -> {
            "${this / 10000}万+"
        }
        else -> {
            this.toString()
        }
    }.apply {
        MethodTracer.o(61771)
    }
}

inline fun getString(resId: Int, vararg formatArgs: Any): String {
    MethodTracer.i(61772)
    return ApplicationUtils.context.getString(resId, *formatArgs).apply {
        MethodTracer.o(61772)
    }
}

inline fun getResColor(resId: Int): Int {
    MethodTracer.i(61773)
    return ContextCompat.getColor(
        ApplicationUtils.context,
        if (resId == 0) R.color.transparent else resId
    ).apply {
        MethodTracer.o(61773)
    }
}

val Int.string: String
    inline get() {
        MethodTracer.i(61774)
        // Resolves to the top-level vararg getString with an empty argument array.
        return getString(this).apply {
            MethodTracer.o(61774)
        }
    }

val Int.color: Int
    get() {
        MethodTracer.i(61775)
        return getResColor(this)
            .apply {
                MethodTracer.o(61775)
            }
    }

/**
 * Creates a dynamic proxy for interface T whose handler ignores every call and returns Unit, which
 * fits interfaces whose methods return void, since that result is then discarded.
 */
inline fun <reified T : Any> noOpDelegate(): T {
    MethodTracer.i(61776)
    val javaClass = T::class.java
    val noDelegate = object : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any {
            MethodTracer.i(61676)
            return Unit.apply { MethodTracer.o(61676) }
        }
    }
    return Proxy.newProxyInstance(javaClass.classLoader, arrayOf<Class<*>>(javaClass), noDelegate)
        .apply { MethodTracer.o(61776) } as T
}

inline fun Float.float2Str(): String {
    MethodTracer.i(61777)
    // Going through toString keeps the short float text: 1.5f gives 1.5, 2.0f gives 2, and 1.0E10f
    // gives 10000000000 instead of scientific notation. NaN and infinity make BigDecimal throw
    // NumberFormatException.
    return BigDecimal(toString())
            .stripTrailingZeros().toPlainString()
            .apply {
                MethodTracer.o(61777)
            }
}
