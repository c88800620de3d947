/*
 * Top-level Kotlin extensions and helpers used across the app: Context shortcuts for strings, raw
 * resources and system services, null-guard helpers, status and navigation bar height lookups,
 * number-to-display-string formatters, analytics event wrappers, and Parcelable to byte array
 * conversion. The functions are independent of each other. Shared state is limited to the lazily
 * built Gson, the two image option objects and the two marker constants. toBytes and toParcelable
 * must be used as a pair, because the reader expects the two marker ints that the writer appends
 * after the object.
 */
package com.zalnera.base.ext

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
import android.os.Vibrator
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Locale

import kotlin.math.max
import kotlin.random.Random

import org.json.JSONObject

/**
 * A single Gson is created on first access, and lazy's default synchronized mode gives concurrent
 * first callers the same instance.
 */
val gsonData: Gson by lazy {
    Gson()
}

/**
 * Uses the same settings as defaultImageOptions except for the fallback drawable, which here is
 * the default user cover.
 */
val avatarImageOptions: ImageLoaderOptions =
    ImageLoaderOptions.Builder()
            .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
            .setCenterInside()
            .setPlaceholderRes(R.anim.anim_load_img)
            .setFallbackRes(R.drawable.default_user_cover)
            .setCornerRadius(RoundedCornersTransformation.CornerType.ALL, ViewUtils.dpToPx(8f))
            .build()

val defaultImageOptions: ImageLoaderOptions =
    ImageLoaderOptions.Builder()
            .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
            .setCenterInside()
            .setPlaceholderRes(R.anim.anim_load_img)
            .setFallbackRes(R.drawable.default_image)
            .setCornerRadius(RoundedCornersTransformation.CornerType.ALL, ViewUtils.dpToPx(8f))
            .build()

/**
 * A null receiver returns null instead of being serialized, so callers never get Gson's text for
 * null.
 */
fun Any?.change2Json(): String? {
    return this?.let {
        gsonData.toJson(it)
    }
}


fun Context.string(@StringRes id: Int): String {
    return resources.getString(id)
}

/**
 * Formats with String.format in the default locale, so the arguments must fit the placeholders in
 * the resource.
 */
fun Context.string(@StringRes id: Int, vararg element: Any): String {
    return String.format(resources.getString(id), *element)
}

@Suppress("DEPRECATION")
fun Context.rawToUri(rawResId: Int): Uri {
    val builder = StringBuilder()
    builder.append(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .append("://")
        .append(packageName)
        .append("/")
        .append(rawResId)
    return Uri.parse(builder.toString())
}

fun Context.rawToAssetFileDescriptor(rawResId: Int): AssetFileDescriptor {
    return resources.openRawResourceFd(rawResId)
}

/**
 * The descriptor points into the APK, so the raw data starts at the AssetFileDescriptor's start
 * offset, not at position zero. Dropping the wrapper here loses that offset and length.
 */
fun Context.rawToFileDescriptor(rawResId: Int): FileDescriptor {
    return rawToAssetFileDescriptor(rawResId).fileDescriptor
}

fun Context.rawToInputStream(rawResId: Int): InputStream {
    return resources.openRawResource(rawResId)
}

/**
 * With no arguments, the plain getString is used, so a resource containing a literal % is returned
 * without being formatted.
 */
fun Context.getStringCompat(@StringRes resId: Int, vararg formatArgs: Any = emptyArray()): String =
    if (formatArgs.isEmpty()) {
        resources.getString(resId)
    } else {
        @Suppress("SpreadOperator")
        resources.getString(resId, *formatArgs)
    }

/**
 * Finishes an activity that was started as MAIN/LAUNCHER but is not the root of its task, such as
 * a repeat launcher start on top of an existing task. Otherwise it does nothing. Callers continue
 * running after this and can check isFinishing.
 */
fun Activity.fixFirstLauncher() {
    if (!isTaskRoot) {
        val intent = intent
        val action = intent.action
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == action) {
            finish()
            return
        }
    }
}

val Fragment.applicationContext: Context?
    get() = context?.applicationContext

val Context.layoutInflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

val Context.vibrator: Vibrator
    get() = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

/**
 * The safe cast yields null instead of throwing, unlike the hard casts used by layoutInflater and
 * vibrator.
 */
val Context.powerManager: PowerManager?
    get() = getSystemService(Context.POWER_SERVICE) as? PowerManager

/**
 * Lists the top-level asset entries. Any failure, including a null list, yields an empty list.
 */
fun Context.getAssertsFiles(): List<String> {
    return try {
        assets.list("")!!.toList()
    } catch (e: Exception) {
        arrayListOf()
    }
}

fun Any?.isNull(): Boolean {
    return this === null
}

fun Any?.isNotNull(): Boolean {
    return !isNull()
}

fun Any.logD(content: String) {

    Logz.tag(javaClass.simpleName).d(content)
}


/**
 * Calls block only when every argument is non-null, passing them as non-null types. Otherwise it
 * returns null, so a block that itself returns null cannot be told apart from a skipped call. The
 * overloads below apply the same rule to three to six arguments.
 */
fun <T1, T2, R> Any.safe(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    return if (p1 == null || p2 == null) null else block(p1, p2)
}

fun <T1, T2, T3, R> Any.safe(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R): R? {
    return if (p1 == null || p2 == null || p3 == null) null else block(p1, p2, p3)
}

fun <T1, T2, T3, T4, R> Any.safe(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R): R? {
    return if (p1 == null || p2 == null || p3 == null || p4 == null) null else block(p1, p2, p3, p4)
}

fun <T1, T2, T3, T4, T5, R> Any.safe(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5) -> R): R? {
    return if (p1 == null || p2 == null || p3 == null || p4 == null || p5 == null) null else block(p1, p2, p3, p4, p5)
}

fun <T1, T2, T3, T4, T5, T6, R> Any.safe(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, p6: T6?, block: (T1, T2, T3, T4, T5, T6) -> R): R? {
    return if (p1 == null || p2 == null || p3 == null || p4 == null || p5 == null || p6 == null) null else block(p1, p2, p3, p4, p5, p6)
}

/**
 * Looks up the platform status_bar_height dimension by name. It returns 0 if the id is missing or
 * the lookup throws.
 */
fun Context.getStatusBarHeight(): Int {
    var result = 0
    try {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
    } catch (e: Exception) {
    }
    return result
}


/**
 * Prefers live insets and takes the largest of the bottom, left and right navigation-bar insets,
 * so a side bar in landscape counts too. For example, bottom 0 and right 126 gives 126. It falls
 * back to the Context lookup when the view has no root insets.
 */
fun View.getNavigationBarHeight(): Int =
    ViewCompat.getRootWindowInsets(this)?.run {
        getInsets(WindowInsetsCompat.Type.navigationBars()).run {
            max(bottom, max(left, right))
        }
    } ?: context.getNavigationBarHeight()

/**
 * Returns navigation_bar_height only when the brand-specific global setting reads 0 and the real
 * display height exceeds the usable height. Any exception leaves the result at 0.
 */
private fun Context.getNavigationBarHeight(): Int {
    var result = 0
    runCatching {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            // Picks a global setting name based on the device brand. A non-zero value of that
            // setting means no bar is counted.
            val mark = when {
                Build.BRAND.equals("HUAWEI", true) -> "navigationbar_is_min"
                Build.BRAND.equals("XIAOMI", true) -> "force_fsg_nav_bar"
                Build.BRAND.equals("VIVO", true) ||
                        Build.BRAND.equals("OPPO", true) -> "navigation_gesture_on"
                else -> "navigationbar_is_min"
            }
            if (Settings.Global.getInt(contentResolver, mark, 0) == 0) {
                val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(outMetrics)
                // getMetrics excludes system decorations and getRealMetrics does not. For example,
                // 2160 against 2280 means a bar is present.
                val sHeight = outMetrics.heightPixels
                wm.defaultDisplay.getRealMetrics(outMetrics)
                val realHeight = outMetrics.heightPixels
                if (realHeight > sHeight) {
                    result = resources.getDimensionPixelSize(resourceId)
                }
            }
        }
    }
    return result
}

/**
 * The upper bound is exclusive, so the defaults give 70 to 119. min must be below max, or nextInt
 * throws.
 */
fun randomInt(min: Int = 70, max: Int = 120): Int {
    return Random.nextInt(min, max)
}

// 1 is BigDecimal.ROUND_DOWN
fun Long.format(roundingMode: Int = 1): String {
    // Values from -9999 to 9999 print unchanged. Up to eight digits are divided by 10,000 and
    // suffixed 万, and larger values are divided by 100,000,000 and suffixed 亿, each kept to one
    // decimal. For example, 123456 becomes 12.3456, which prints as 12.3万 under ROUND_DOWN.
    return when (this) {
        in -9999..9999 -> {
            toString()
        }
        in 10000..99999999, in -99999999..-9999 -> {
            BigDecimal(this).divide(BigDecimal(10000)).setScale(1, roundingMode).toString() + "万"
        }
        else -> {
            BigDecimal(this).divide(BigDecimal(100000000)).setScale(1, roundingMode).toString() + "亿"
        }
    }
}

/**
 * Creates a proxy for interface T in which every method returns null and does nothing. This lets a
 * caller override only the callbacks it needs through delegation. Methods that return primitives
 * throw when called, because null cannot be unboxed.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Any?> noOpDelegate(): T {
    return Proxy.newProxyInstance(
        T::class.java.classLoader,
        arrayOf(T::class.java)
    ) { _, _, _ -> } as T
}

/**
 * Both overloads pass a ratio of 1f to ViewUtils.isViewVisibleHeightRatio. This one runs block
 * only when that check passes.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun View.isExposed(block: () -> Unit) {
    if (ViewUtils.isViewVisibleHeightRatio(this, 1f)) {
        block()
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun View.isExposed(): Boolean {
    return ViewUtils.isViewVisibleHeightRatio(this, 1f)
}

inline val Int.string: String
    get() = PPResUtil.getString4(this)

inline val Int.color: Int
    get() = PPResUtil.getColor2(this)

inline val Int.dp: Int
    get() = ViewUtils.dpToPx(ApplicationContext.getAppContext(), toFloat())

inline val Float.dp: Int
    get() = ViewUtils.dpToPx(ApplicationContext.getAppContext(), this)

/**
 * For example, 1000 with the default limit gives 999+, while 999 stays 999.
 */
fun Int.toNumberString(limit: Int = 999): String {
    return if (this > limit) "$limit+" else this.toString()
}

@Suppress("NOTHING_TO_INLINE")
inline fun Int.toOrderNumberString(): String {
    // Values of 100000 and above collapse to 10万+. Values from 10000 to 99999 use integer
    // division, so 25600 gives 2万+.
    return when {
        this >= 100000 -> "10万+"
        this >= 10000 -> "${this / 10000}万+"
        else -> this.toString()
    }
}

fun Int.toWUnitStringIfOverSixDigits(): String {
    // For example, 123456 gives 12.35w. Locale.CHINA keeps the decimal separator a dot whatever
    // the device locale is.
    return if (this < 100000) {
        this.toString()
    } else {
        String.format(Locale.CHINA, "%.2fw", this / 10000.0)
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Activity.isDestroy(): Boolean {
    return isFinishing || isDestroyed
}

/**
 * Going through Float.toString avoids binary expansion, so 0.1f gives 0.1. stripTrailingZeros and
 * toPlainString turn 100.0 into 100, with no exponent. NaN and infinity throw
 * NumberFormatException.
 */
fun float2Str(value: Float): String {
    return BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
}


/**
 * Free heap is max minus reserved plus the unused part, then cut to 90%. For example, max 256 MB,
 * total 200 MB and free 40 MB gives 96 MB, or 86.4 MB after the cut. It returns false only on API
 * 26 and below.
 */
fun isHasEnoughMemory(needMemory: Int): Boolean {
    val maxMemory = Runtime.getRuntime().maxMemory()
    val usedMemory = Runtime.getRuntime().totalMemory()
    val freeMemory = maxMemory - usedMemory + Runtime.getRuntime().freeMemory()
    val freeMemory90 = freeMemory * 9 / 10
    Logz.tag("MemoryEnough").d("freeMemory  = ${freeMemory90}")
    if (needMemory >= freeMemory90 && Build.VERSION.SDK_INT <= 26) {
        Logz.e("needMemory>freeMemory don't play svga")
        return false
    }
    return true
}


/**
 * A null map returns null. An empty map gives {}.
 */
fun quickMap2Json(map: Map<String, String>? = null): String? {
    return map?.run {
        org.json.JSONObject().run {
            forEach {
                put(it.key, it.value)
            }
            toString()
        }
    }
}

fun quickRds(id: String, map: Map<String, String>? = null) {
    runCatching {
        RDSAgent.postEvent(id, map)
    }
}

fun quickCobub(id: String, map: Map<String, String>? = null, policyMode: Int = 0) {
    // A null map is sent as an empty JSONObject. policyMode 1 passes true and any other value
    // passes false. Exceptions are swallowed, as in quickRds.
    runCatching { SpiderBuriedPointManager.get().reportEvent(id, map?.run { JSONObject(this) } ?: JSONObject(), 1 == policyMode) }
}

/**
 * An existing file is deleted and FileOutputStream recreates it. PNG is lossless, so the quality
 * of 100 is ignored. IO failures return false, and other exceptions propagate.
 */
fun Bitmap.saveBitmapAsPng(f: File): Boolean {
    try {
        if (f.exists()) {
            f.delete()
        } else {
            f.createNewFile()
        }
        FileOutputStream(f).use { fOut ->
            compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.flush()
        }
        return true
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return false
}

/**
 * Inserts the drawing-cache bitmap into the shared images collection, titled with the current time
 * in milliseconds and given an empty description.
 */
fun ImageView.saveImageToGallery() {
    isDrawingCacheEnabled = true
    val b = drawingCache
    MediaStore.Images.Media.insertImage(
        context.contentResolver,
        b,
        "IMG_${System.currentTimeMillis()}",
        ""
    )
}

fun FragmentActivity.hideNavigationBars() {
    val controller = ViewCompat.getWindowInsetsController(findViewById(android.R.id.content))
    controller?.hide(WindowInsetsCompat.Type.navigationBars())
}

/**
 * Marker ints written after the object by toBytes and checked in the same order by toParcelable.
 * Changing either one invalidates previously stored arrays.
 */
const val OB_SAFE_CODE1 = 0x6B63
const val OB_SAFE_CODE2 = 0x5E38

/**
 * Easy to convert a Parcelable object to ByteArray
 * @return ByteArray.
 * */
fun Parcelable.toBytes(): ByteArray {
    // Writes the object with its class name, then both markers, and marshals the parcel. Any
    // failure gives an empty array, which toParcelable maps to null. Marshalled bytes are not
    // guaranteed to stay readable across platform versions.
    val parcel = Parcel.obtain()
    val result: ByteArray
    try {
        parcel.writeParcelable(this, 0)
        parcel.writeInt(OB_SAFE_CODE1)
        parcel.writeInt(OB_SAFE_CODE2)

        result = parcel.marshall()
    } catch (e: Throwable) {
        return ByteArray(0)
    } finally {
        parcel.recycle()
    }

    return result
}

/**
 * Easy to convert a ByteArray to a Parcelable object [T]
 * @return T.
 * */
inline fun <reified T : Parcelable> ByteArray.toParcelable(): T? {
    if (this.isEmpty()) return null

    val bytes = this
    val parcel: Parcel = Parcel.obtain()

    try {
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0) // This is extremely important!

        // The class name written by writeParcelable is loaded with T's class loader. The result is
        // returned only when both following ints match the markers, so truncated or foreign data
        // gives null, as does any exception.
        val result: T? = parcel.readParcelable<T>(T::class.java.classLoader)

        val checkCode1: Int = parcel.readInt()
        val checkCode2: Int = parcel.readInt()

        if (checkCode1 == OB_SAFE_CODE1 && checkCode2 == OB_SAFE_CODE2) return result
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        parcel.recycle()
    }

    return null
}

@Suppress("NOTHING_TO_INLINE")
inline fun Int.toDrawable(): Drawable = PPResUtil.getDrawable(this)

fun placeHolderGrayDrawable(radius: Float, shape: Int = 0): Drawable =
    ShapeUtils.of(shape).solidColor(R.color.color_F2F2F2).cornerRadius(radius).build()

/**
 * Same as placeHolderGrayDrawable but filled with nb_white_10.
 */
fun placeHolderWhite10Drawable(radius: Float, shape: Int = 0): Drawable =
    ShapeUtils.of(shape).solidColor(R.color.nb_white_10).cornerRadius(radius).build()
