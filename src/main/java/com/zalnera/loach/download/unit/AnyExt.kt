/*
 * Extension helpers for this download module: null checks and multi-value null guards,
 * raw-resource and asset access, string, color and system-service lookups, bar heights, bitmap
 * saving, event reporting through RDSAgent, and number and float formatting. Most functions
 * bracket their body with MethodTracer.i and MethodTracer.o using one id per function. Each early
 * return calls o before leaving, so any new return path needs its own o call. The functions are
 * independent and keep no state between calls.
 */
package com.zalnera.loach.download.unit

import android.app.Activity
import android.content.ContentResolver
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
import androidx.fragment.app.Fragment
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.math.BigDecimal

/**
 * 返回kotlin非空判断
 */
fun Any?.isNotNull(): Boolean {
    MethodTracer.i(69272)
    val r = !isNull()
    MethodTracer.o(69272)
    return r
}

/**
 * 是否为null
 */
fun Any?.isNull() = this == null

/**
 * 将原始raw资源转成Uri
 */
fun Context.rawToUri(rawResId: Int): Uri {
    MethodTracer.i(69279)
    MethodTracer.o(69279)
    return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$rawResId")
}


/**
 * 将原始raw资源转成AssetFileDescriptor
 */
fun Context.rawToAssetFileDescriptor(rawResId: Int): AssetFileDescriptor {
    MethodTracer.i(69280)
    MethodTracer.o(69280)
    // The returned descriptor is open and the caller must close it; openRawResourceFd only works
    // for resources stored uncompressed in the APK.
    return resources.openRawResourceFd(rawResId)
}


/**
 * 将原始raw资源转成FileDescriptor
 */
fun Context.rawToFileDescriptor(rawResId: Int): FileDescriptor {
    MethodTracer.i(69281)
    MethodTracer.o(69281)
    // The AssetFileDescriptor is dropped here, so the FileDescriptor spans the whole containing
    // file; a reader needs startOffset and length from rawToAssetFileDescriptor to find the
    // resource's bytes.
    return rawToAssetFileDescriptor(rawResId).fileDescriptor
}


/**
 * 将原始raw资源转成InputStream
 */
fun Context.rawToInputStream(rawResId: Int): InputStream {
    MethodTracer.i(69282)
    MethodTracer.o(69282)
    return resources.openRawResource(rawResId)
}

/**
 * 获取当前应用的Asset资源文件列表
 */
fun Context.getAssertsFiles(): List<String> {
    MethodTracer.i(69283)
    // Lists the root of the assets folder; a null result fails the !! and is caught along with any
    // other failure, so the caller gets an empty list, and apply makes the exit trace run on both
    // branches.
    return try { assets.list("")!!.toList() } catch (e: Exception) { ArrayList<String>() }.apply { MethodTracer.o(69283) }
}

/**
 * 获取ApplicationContext
 */
val Fragment.applicationContext: Context?
    get() {
        MethodTracer.i(69285)
        // Null whenever the fragment is not attached, because context is null then.
        val applicationContext = context?.applicationContext
        MethodTracer.o(69285)
        return applicationContext
    }

/**
 * 是否为非空字符串
 */
fun TextUtils.isNotEmpty(text: CharSequence): Boolean {
    MethodTracer.i(69284)
    // The TextUtils receiver is not used; only text decides the result.
    val notEmpty = !TextUtils.isEmpty(text)
    MethodTracer.o(69284)
    return notEmpty
}

/**
 * 输出打印
 */
fun Any.logD(content: String) {
    MethodTracer.i(69286)
    // The tag is the simple name of the receiver's runtime class, so calls made from a subclass
    // are logged under the subclass name.
    Logz.tag(javaClass.simpleName).d(content)
    MethodTracer.o(69286)
}

/**
 * 针对两个参数的安全的空判断
 */
inline fun <T1, T2, R> Any.safe(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    MethodTracer.i(69287)
    // The block runs only when both values are non-null and receives them as non-null types;
    // otherwise the result is null, and a null returned by the block itself looks the same to the
    // caller.
    val r = if (p1 != null && p2 != null) block(p1, p2) else null
    MethodTracer.o(69287)
    return r
}

/**
 * 针对三个参数的安全的空判断
 */
inline fun <T1, T2, T3, R> Any.safe(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? {
    MethodTracer.i(69288)
    val r = if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
    MethodTracer.o(69288)
    return r
}

/**
 * 针对四个参数的安全的空判断
 */
inline fun <T1, T2, T3, T4, R> Any.safe(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
    MethodTracer.i(69289)
    val r = if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
    MethodTracer.o(69289)
    return r
}

/**
 * 针对五个参数的安全的空判断
 */
inline fun <T1, T2, T3, T4, T5, R> Any.safe(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5) -> R?): R? {
    MethodTracer.i(69290)
    // As in the smaller overloads, the receiver is not used; it only lets these be called
    // unqualified from any member code.
    val r = if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(p1, p2, p3, p4, p5) else null
    MethodTracer.o(69290)
    return r
}

/**
 * String资源获取
 */
fun Context.string(@StringRes id: Int): String {
    MethodTracer.i(69291)
    val value = resources.getString(id)
    MethodTracer.o(69291)
    return value
}

/**
 * String资源获取(FormatString)
 */
fun Context.string(@StringRes id: Int, vararg element: Any): String {
    MethodTracer.i(69292)
    val origin = resources.getString(id)
    // String.format here uses the default locale, so digits and separators follow the device
    // setting.
    val value = String.format(origin, *element)
    MethodTracer.o(69292)
    return value
}

/**
 * 获取statusBar高度
 */
fun Context.getStatusBarHeight(): Int {
    MethodTracer.i(69293)
    var result = 0
    try {
        // Looks up the platform's own status_bar_height dimen by name; the result stays 0 when
        // getIdentifier returns 0 or the lookup throws.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
    } catch (e: Exception) {
        return result.apply { MethodTracer.o(69293) }
    }
    MethodTracer.o(69293)
    return result
}

/**
 * 获取navigationBar高度
 */
fun Context.getNavigationBarHeight(): Int {
    MethodTracer.i(69294)
    var result = 0
    // Reports the platform dimen's size, not whether a navigation bar is actually on screen.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    MethodTracer.o(69294)
    return result
}

fun Bitmap.saveBitmapAsPng(f: File): Boolean {
    MethodTracer.i(69295)
    var result = false
    try {
        // An existing file is deleted and a missing one is created; FileOutputStream then opens
        // the path for writing either way.
        if(f.exists()) {
            f.delete()
        } else {
            f.createNewFile()
        }
        val file = f
        FileOutputStream(file).use { output ->
            this.compress(Bitmap.CompressFormat.PNG, 100, output)
            output.flush()
        }
        // Only FileNotFoundException and IOException are caught and leave result false; other
        // exceptions reach the caller.
        result = true
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    MethodTracer.o(69295)
    return result
}

fun ImageView.saveImageToGallery() {
    MethodTracer.i(69296)
    this.isDrawingCacheEnabled = true
    // The saved image is the view as it was last drawn into its drawing cache; title and
    // description are passed blank and the inserted image's URI is not returned.
    val bm = this.getDrawingCache()
    MediaStore.Images.Media.insertImage(this.context.contentResolver, bm, "", "")
    MethodTracer.o(69296)
}

fun quickRds(id: String, map: Map<String, String>? = null) {
    MethodTracer.i(69297)
    // runCatching swallows any exception from building the JSON or from postEvent, so callers
    // never see a failure.
    runCatching {
        // Each entry becomes a string field, for example a map of a to 1 posts {"a":"1"}; a null
        // map posts the event with an empty string instead.
        map?.let { dataMap ->
            val jsonArray = JSONObject()
            dataMap.forEach { (field, value) ->
                jsonArray.put(field, value)
            }
            jsonArray.toString()
        }.apply {
            this?.let {
                RDSAgent.postEvent(id, it)
            } ?: RDSAgent.postEvent(id, "")
        }
    }
    MethodTracer.o(69297)
}

/**
 * 参数走默认
 */
@Throws(JSONException::class)
fun quickMap2Json(map: Map<String, String>? = null): String? {
    MethodTracer.i(69299)
    // A null map gives null, while an empty map gives "{}".
    val json = map?.let {
        JSONObject().apply {
            it.forEach {
                put(it.key, it.value)
            }
        }.toString()
    }
    MethodTracer.o(69299)
    return json
}

fun Int.toNumberString(limit: Int = 999): String {
    MethodTracer.i(69301)
    // Any value above limit shows the limit with a "+". For example, 1500 with limit 1000 gives
    // "1000+".
    val r = if (this > limit) "$limit+" else this.toString()
    MethodTracer.o(69301)
    return r
}

fun Int.toOrderNumberString(): String {
    MethodTracer.i(69303)
    // For example 150000 gives "10万+", 25000 gives "2万+" because integer division drops the
    // remainder, and 9999 gives "9999".
    val r = if (this >= 100000) "10万+" else if (this>= 10000) "${(this / 10000)}万+" else "${this}"
    MethodTracer.o(69303)
    return r
}

val Int.string: String
    get() {
        MethodTracer.i(69304)
        val text = ResUtil.getString6(this)
        MethodTracer.o(69304)
        return text
    }

val Int.color: Int
    get() {
        MethodTracer.i(69305)
        val color = ResUtil.getColor(this)
        MethodTracer.o(69305)
        return color
    }

inline fun <reified T> noOpDelegate(): T {
    MethodTracer.i(69306)
    val anyClass = T::class.java
    // T must be an interface, since Proxy only implements interfaces; every call reaches the
    // handler, which does nothing and returns Unit.
    val delegate = Proxy.newProxyInstance(anyClass.classLoader, arrayOf<Class<*>>(anyClass)) { _: Any?, _: Method, _: Array<out Any>? -> Unit }
    MethodTracer.o(69306)
    return delegate as T
}

fun Float.float2Str(): String {
    MethodTracer.i(69307)
    // Going through toString keeps the float's short decimal form instead of its exact binary
    // value: 0.1f gives "0.1", 2.0f gives "2", and 100f gives "100" because toPlainString avoids
    // the 1E+2 form.
    val plainString = BigDecimal(this.toString()).stripTrailingZeros().toPlainString()
    MethodTracer.o(69307)
    return plainString
}

fun Context.getStringCompat(@StringRes resId: Int, vararg formatArgs: Any): String {
    MethodTracer.i(69277)
    // Without arguments the raw string is returned unformatted, so a literal % in the resource is
    // left as it is.
    val result = if (formatArgs.isEmpty()) resources.getString(resId) else resources.getString(resId, *formatArgs)
    MethodTracer.o(69277)
    return result
}

val Context.vibrator: Vibrator
    get() {
        MethodTracer.i(69274)
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        MethodTracer.o(69274)
        return vibrator
    }


val Context.powerManager: PowerManager?
    get() {
        MethodTracer.i(69275)
        // Unlike vibrator and layoutInflater, this uses a safe cast and gives null instead of
        // throwing when the service is missing.
        val manager = getSystemService(Context.POWER_SERVICE) as? PowerManager
        MethodTracer.o(69275)
        return manager
    }

val Context.layoutInflater: LayoutInflater
    get() {
        MethodTracer.i(69273)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        MethodTracer.o(69273)
        return inflater
    }


fun Activity.fixFirstLauncher() {
    MethodTracer.i(69276)
    // When this activity is not the root of its task but was started by the launcher's
    // MAIN/LAUNCHER intent, it finishes itself and leaves the task's existing activities on top.
    if (!isTaskRoot) {
        val intent = intent
        val action = intent.action
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == action) {
            finish()
            MethodTracer.o(69276)
            return
        }
    }
    MethodTracer.o(69276)
}
