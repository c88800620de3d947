/*
 * Wraps Glide requests for an ImageView behind one-call helpers that each pick a model,
 * placeholders, error drawables, transformations and completion callbacks. Most URL loaders share
 * one routing rule: an empty or null url, or one starting with "http", is wrapped by
 * buildImageSizeModel into a CustomImageSizeModel carrying a GlideRdsUtil transaction id, while
 * any other string goes to Glide as is. Many variants only build RequestOptions and hand them to
 * commonLoad, which adds that routing, an optional 300 ms cross-fade and a success or failure
 * callback; loadResource does the same for drawable resource ids. Most loaders first stop for an
 * Activity that is finishing or destroyed, and most methods bracket their body with MethodTracer.i
 * and MethodTracer.o using the same number, early returns included.
 */
package com.zalnera.common.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.library.glide.model.CustomImageSizeModel
import com.dorvinia.cylavik.library.glide.rds.GlideRdsUtil

/**
 * Glide 图片加载工具类。
 *
 * 提供丰富的 Glide 图片加载封装，支持本地资源、远程 URL、圆形、圆角、模糊、动画、
 * GIF 检测、Palette 取色等多种场景。
 *
 * 使用方式：
 * ```kotlin
 * GlideUtils.loadRoundedCorners(context, url, imageView, 8, 8, 8, 8)
 * GlideUtils.loadCircleCrop(context, url, imageView)
 * GlideUtils.isGif(context, url) { isGif -> ... }
 * ```
 */
object GlideUtils {

    /**
     * Only writes the GlideRdsUtil.enabled flag; buildImageSizeModel below calls GlideRdsUtil
     * without reading it, so any effect of the flag lies inside GlideRdsUtil.
     */
    fun setRdsEnabled(enable: Boolean) {
        GlideRdsUtil.enabled = enable
    }

    /**
     * Resolves the resource id to a Drawable through PPResUtil and delegates to
     * buildCircleBorderOptions, so that resource becomes the placeholder of the returned options.
     */
    fun buildCircleBorderOptionsById(
        context: Context,
        borderWidth: Float,
        @ColorInt borderColor: Int,
        @DrawableRes resourceId: Int
    ): BaseRequestOptions<*> {
        MethodTracer.i(46910)
        val drawable = PPResUtil.getDrawable(resourceId)
        val options = buildCircleBorderOptions(context, borderWidth, borderColor, drawable)
        MethodTracer.o(46910)
        return options
    }

    /**
     * Builds options only and starts no request; a caller applies them, for example through
     * loadUrlWithOptions or loadResourceWithOptions. borderWidth is given in dp and converted with
     * ViewUtils.dpToPx before CircleBorderTransform receives it, and drawable serves as the
     * placeholder.
     */
    fun buildCircleBorderOptions(
        context: Context,
        borderWidth: Float,
        @ColorInt borderColor: Int,
        drawable: Drawable
    ): BaseRequestOptions<*> {
        MethodTracer.i(46911)
        val options = RequestOptions().centerCrop().placeholder(drawable)
            .transform(
                CircleBorderTransform(
                    ViewUtils.dpToPx(borderWidth).toFloat(),
                    borderColor
                )
            )
        MethodTracer.o(46911)
        return options
    }

    /**
     * 加载图片
     * 支持GIF播放
     *
     * @param context
     * @param url 图片地址
     * @param imageView 显示图片的imageView
     */
    fun loadSimple(context: Context, url: String, imageView: ImageView) {
        MethodTracer.i(46894)
        // Routing example: a string starting with "https" also matches "http" and goes through
        // buildImageSizeModel, as does an empty url; a local file path does not match and is
        // loaded as a raw string. No placeholder, error drawable or listener is set here.
        if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            Glide.with(context)
                .load(buildImageSizeModel(url))
                .into(imageView)
        } else {
            Glide.with(context)
                .load(url)
                .into(imageView)
        }
        MethodTracer.o(46894)
    }

    fun loadSized(
        context: Context,
        url: String,
        imageView: ImageView,
        width: Int,
        height: Int,
        listener: RequestListener<Drawable>? = null
    ) {
        MethodTracer.i(46895)
        // A finishing or destroyed Activity ends the call before Glide.with runs, and the listener
        // is then never called.
        if (!isContextAlive(context)) {
            MethodTracer.o(46895)
            return
        }
        // Both branches build the same request and differ only in the model; override(width,
        // height) sets the target size in pixels instead of the view's measured size.
        if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            val builder = Glide.with(context)
                .load(buildImageSizeModel(url))
                .override(width, height)
            // The listener is optional; when given it receives Glide's success or failure, and its
            // return value decides whether Glide still updates the view.
            if (listener != null) {
                builder.addListener(listener)
            }
            builder.into(imageView)
        } else {
            val builder = Glide.with(context)
                .load(url)
                .override(width, height)
            if (listener != null) {
                builder.addListener(listener)
            }
            builder.into(imageView)
        }
        MethodTracer.o(46895)
    }


    fun loadWithDefault(context: Context, url: String, imageView: ImageView) {
        MethodTracer.i(46892)
        if (!isContextAlive(context)) {
            MethodTracer.o(46892)
            return
        }
        // default_image serves as both placeholder and error drawable, so a failed load leaves the
        // same image visible that was shown while loading.
        if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            Glide.with(context)
                .load(buildImageSizeModel(url))
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(imageView)
        } else {
            Glide.with(context)
                .load(url)
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(imageView)
        }
        MethodTracer.o(46892)
    }


    /**
     * errorHolder defaults to default_image. Callers must pass a context Glide can use, because no
     * finishing or destroyed Activity check is made before the request here.
     */
    fun loadWithPlaceholders(
        context: Context,
        url: String,
        imageView: ImageView,
        @DrawableRes placeholder: Int,
        @DrawableRes errorHolder: Int = R.drawable.default_image
    ) {
        MethodTracer.i(46890)
        if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            Glide.with(context)
                .load(buildImageSizeModel(url))
                .error(errorHolder)
                .placeholder(placeholder)
                .into(imageView)
        } else {
            Glide.with(context)
                .load(url)
                .error(errorHolder)
                .placeholder(placeholder)
                .into(imageView)
        }
        MethodTracer.o(46890)
    }

    /**
     * drawable is shown as the placeholder while the request runs; no Activity check precedes the
     * request.
     */
    fun loadWithDrawable(
        context: Context,
        url: String,
        imageView: ImageView,
        drawable: Drawable
    ) {
        MethodTracer.i(46893)
        if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            Glide.with(context)
                .load(buildImageSizeModel(url))
                .error(drawable)
                .placeholder(drawable)
                .into(imageView)
        } else {
            Glide.with(context)
                .load(url)
                .error(R.drawable.default_image)
                .placeholder(drawable)
                .into(imageView)
        }
        MethodTracer.o(46893)
    }


    /**
     * 加载头像
     *
     * @param context   activity or context
     * @param url       头像url地址
     * @param imageView
     */
    fun loadUserCover(context: Context, url: String, imageView: ImageView) {
        MethodTracer.i(46864)
        if (!isContextAlive(context)) {
            MethodTracer.o(46864)
            return
        }
        if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            // circleCropTransform crops the result to a circle; default_user_cover shows while
            // loading and default_user_cover_error after a failure.
            Glide.with(context)
                .load(buildImageSizeModel(url))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.default_user_cover)
                .error(R.drawable.default_user_cover_error)
                .into(imageView)
        } else {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.default_user_cover)
                .error(R.drawable.default_user_cover_error)
                .into(imageView)
        }
        MethodTracer.o(46864)
    }

    /**
     * 圆形头像加载
     *
     * @param context   activity or context
     * @param url       图片地址
     * @param imageView 展示图片的imageView
     */
    fun loadCircleCrop(context: Context, url: String, imageView: ImageView) {
        MethodTracer.i(46861)
        // Only the circle crop is set: no placeholder or error drawable. commonLoad adds the 300
        // ms cross-fade because closeTransition is false, and no completion callback is passed.
        val options: RequestOptions = RequestOptions.circleCropTransform()
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46861)
    }


    /**
     * 加载头像，使用默认头像占位图
     *
     * @param context
     * @param url        url地址
     * @param imageView
     */
    fun loadUserCoverDefault(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        MethodTracer.i(46862)
        // Resolves default_user_cover to a Drawable on each call and reuses
        // loadUserCoverWithDrawable, so it shares that method's Activity check, circle crop and
        // cross-fade.
        loadUserCoverWithDrawable(
            context,
            url,
            imageView,
            PPResUtil.getDrawable(R.drawable.default_user_cover)
        )
        MethodTracer.o(46862)
    }

    /**
     * 加载圆形头像，可指定占位图
     *
     * @param context
     * @param url        url地址
     * @param imageView
     * @param drawable   占位图
     */
    fun loadUserCoverWithDrawable(
        context: Context,
        url: String,
        imageView: ImageView,
        drawable: Drawable
    ) {
        MethodTracer.i(46863)
        if (!isContextAlive(context)) {
            MethodTracer.o(46863)
            return
        }
        // No error drawable is set, so after a failure Glide shows the placeholder drawable again;
        // the cross-fade uses DrawableTransitionOptions' default duration.
        if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            Glide.with(context)
                .load(buildImageSizeModel(url))
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(drawable)
                .into(imageView)
        } else {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(drawable)
                .into(imageView)
        }
        MethodTracer.o(46863)
    }


    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param width
     * @param height
     * @param imageView
     */
    fun loadCircleCurrent(context: Context, url: String, imageView: ImageView, width: Int, height: Int) {
        MethodTracer.i(46865)
        // Using imageView.drawable as the placeholder keeps whatever the view currently shows
        // until the new image arrives; an empty view gives a null placeholder. width and height
        // are pixels passed to override before circleCrop.
        val options: RequestOptions = RequestOptions()
            .placeholder(imageView.drawable)
            .override(width, height)
            .circleCrop()
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46865)
    }

    /**
     * 加载圆形图片
     * @param context
     * @param url
     * @param width
     * @param height
     * @param placeholder
     * @param imageView
     */
    fun loadCircleWithPlaceholder(context: Context, url: String, imageView: ImageView, width: Int, height: Int,
                                  placeholder: Int) {
        MethodTracer.i(46867)
        // The same resource serves as placeholder and error drawable, so a failed load keeps
        // showing the placeholder.
        val options: RequestOptions = RequestOptions()
            .placeholder(placeholder)
            .error(placeholder)
            .override(width, height)
            .circleCrop()
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46867)
    }

    /**
     * 加载圆形图片
     * @param context
     * @param url
     * @param width
     * @param height
     * @param drawable 占位图
     * @param imageView
     */
    fun loadCircleWithDrawable(context: Context, url: String, imageView: ImageView, width: Int, height: Int,
                               drawable: Drawable) {
        MethodTracer.i(46866)
        // Same as loadCircleWithPlaceholder except that the placeholder is a Drawable and no error
        // drawable is set.
        val options: RequestOptions = RequestOptions()
            .placeholder(drawable)
            .override(width, height)
            .circleCrop()
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46866)
    }


    /**
     * 加载圆形图片
     * @param context
     * @param resourceId
     * @param width
     * @param height
     * @param imageView
     */
    fun loadCircleSized(context: Context, @DrawableRes resourceId: Int, imageView: ImageView, width: Int, height: Int) {
        MethodTracer.i(46868)
        // Loads a drawable resource, not a URL: loadResource applies these options after its
        // Activity check, with no model routing, cross-fade or callback.
        val options: RequestOptions = RequestOptions()
            .override(width, height)
            .centerCrop()
            .circleCrop()
        loadResource(context, resourceId, imageView, options)
        MethodTracer.o(46868)
    }

    /**
     * 加载圆角图
     * @param context
     * @param url
     * @param radius 圆角的弧度
     * @param imageView
     */
    fun loadRounded(context: Context, url: String, imageView: ImageView, radius: Int) {
        MethodTracer.i(46870)
        // radius is given in dp; ViewUtils.dpToPx converts it before RoundedCorners, which works
        // in pixels. No CenterCrop runs first, so corners are rounded on the bitmap as decoded.
        val options = RequestOptions()
            .placeholder(R.drawable.default_image)
            .transform(RoundedCorners(ViewUtils.dpToPx(radius.toFloat())))
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46870)
    }

    /**
     * 加载圆角图
     * @param context
     * @param url
     * @param radius 圆角的弧度
     * @param imageView
     */
    fun loadRoundedPlaceholder(context: Context, url: String, imageView: ImageView, radius: Int, placeholder: Int, errorHolder: Int) {
        MethodTracer.i(46871)
        // Separate placeholder and error resources; the radius is converted from dp exactly as in
        // loadRounded.
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(errorHolder)
            .transform(RoundedCorners(ViewUtils.dpToPx(radius.toFloat())))
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46871)
    }

    /**
     * 加载圆角图
     * @param context
     * @param url
     * @param radius 圆角的弧度
     * @param imageView
     */
    fun loadRoundedPlaceholderDrawable(context: Context, url: String, imageView: ImageView, radius: Int, drawable: Drawable) {
        MethodTracer.i(46874)
        // Same as loadRounded with a caller-supplied placeholder Drawable and no error drawable.
        val options = RequestOptions()
            .placeholder(drawable)
            .transform(RoundedCorners(ViewUtils.dpToPx(radius.toFloat())))
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46874)
    }

    /**
     * 加载圆角图
     * @param context
     * @param url
     * @param radius 圆角的弧度
     * @param imageView
     */
    fun loadCenterCropRounded(context: Context, url: String, imageView: ImageView, radius: Int) {
        MethodTracer.i(46875)
        // transforms applies CenterCrop before RoundedCorners, so corners are rounded on the
        // cropped bitmap that fills the target size; in the reverse order the crop could cut the
        // rounded corners away.
        val options = RequestOptions()
            .placeholder(R.drawable.default_image)
            .transforms(CenterCrop(), RoundedCorners(ViewUtils.dpToPx(radius.toFloat())))
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46875)
    }

    /**
     * 加载圆角图，可指定占位图，可关闭渐变
     * @param radius 圆角的弧度
     * @param placeholder 占位图
     * @param closeTransition 屏蔽渐变
     */
    fun loadCenterCropRoundedWithPlaceholder(
        context: Context,
        url: String,
        imageView: ImageView,
        radius: Int,
        @DrawableRes placeholder: Int,
        closeTransition: Boolean = false
    ) {
        MethodTracer.i(46884)
        // closeTransition true makes commonLoad skip the cross-fade, so the result replaces the
        // placeholder at once.
        val options = RequestOptions()
            .placeholder(placeholder)
            .transforms(CenterCrop(), RoundedCorners(ViewUtils.dpToPx(radius.toFloat())))
        commonLoad(context, url, imageView, options, closeTransition)
        MethodTracer.o(46884)
    }

    /**
     * 加载圆角图，可指定占位图和加载完成回调
     * @param radius 圆角的弧度
     * @param drawable 占位图
     * @param loadComplete 加载完成的回调
     */
    fun loadCenterCropRoundedWithDrawable(
        context: Context,
        url: String,
        imageView: ImageView,
        radius: Int,
        drawable: Drawable,
        loadComplete: ((Boolean) -> Unit)? = null
    ) {
        MethodTracer.i(46886)
        val options = RequestOptions()
            .placeholder(drawable)
            .transforms(CenterCrop(), RoundedCorners(ViewUtils.dpToPx(radius.toFloat())))
        // loadComplete gets true on success and false on failure from commonLoad's listener; it is
        // not called at all when commonLoad returns early for a finishing or destroyed Activity.
        commonLoad(context, url, imageView, options, false, loadComplete)
        MethodTracer.o(46886)
    }

    /**
     * 四个角分别shape
     * @param context
     * @param url
     * @param imageView
     * @param topLeftRadius top left radius
     * @param topRightRadius top right radius
     * @param bottomRightRadius bottom right radius
     * @param bottomLeftRadius bottom left radius
     */
    fun loadRoundedCorners(context: Context,
                           url: String,
                           imageView: ImageView,
                           topLeftRadius: Int,
                           topRightRadius: Int,
                           bottomRightRadius: Int,
                           bottomLeftRadius: Int

    ) {
        MethodTracer.i(46876)
        // Delegates to loadCornerRounded with default_image as placeholder; the four radii are in
        // dp.
        loadCornerRounded(context, url, imageView, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius,
            PPResUtil.getDrawable(R.drawable.default_image))
        MethodTracer.o(46876)
    }

    /**
     * 四个角分别Rounded
     * @param context
     * @param url
     * @param imageView
     * @param topLeftRadius top left radius
     * @param topRightRadius top right radius
     * @param bottomRightRadius bottom right radius
     * @param bottomLeftRadius bottom left radius
     * @param drawable 占位图
     */
    fun loadCornerRounded(context: Context,
                            url: String,
                            imageView: ImageView,
                            topLeftRadius: Int,
                            topRightRadius: Int,
                            bottomRightRadius: Int,
                            bottomLeftRadius: Int,
                            drawable: Drawable
    ) {
        MethodTracer.i(46877)
        // Each radius is converted from dp with dpToPx and handed to CornerRoundedTransform as a
        // Float in the order top-left, top-right, bottom-right, bottom-left; CenterCrop runs first
        // so the corners follow the cropped bitmap.
        val options = RequestOptions()
            .placeholder(drawable)
            .transforms(
                CenterCrop(),
                CornerRoundedTransform(
                    ViewUtils.dpToPx(topLeftRadius.toFloat()).toFloat(),
                    ViewUtils.dpToPx(topRightRadius.toFloat()).toFloat(),
                    ViewUtils.dpToPx(bottomRightRadius.toFloat()).toFloat(),
                    ViewUtils.dpToPx(bottomLeftRadius.toFloat()).toFloat()))
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46877)
    }

    /**
     * 加载圆角+描边边框的圆角图
     * @param context
     * @param url
     * @param radius 圆角的弧度
     * @param imageView
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     */
    fun loadRoundedWithBorder(context: Context, url: String, imageView: ImageView, radius: Int, borderWidth: Int, borderColor: Int) {
        MethodTracer.i(46878)
        // radius and borderWidth are both converted from dp while borderColor is passed unchanged;
        // no placeholder or error drawable is set.
        val options = RequestOptions()
            .transforms(CenterCrop(), RoundedCornerWithBorderTransform(
                ViewUtils.dpToPx(radius.toFloat()),
                ViewUtils.dpToPx(borderWidth.toFloat()),
                borderColor))
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46878)
    }

    /**
     * 截取图片中央(宽)做显示
     * @param url
     * @param imageView
     * @param cropWidth 需要截取的宽度
     */
    fun loadCropWidth(context: Context, url: String, imageView: ImageView, cropWidth: Int) {
        MethodTracer.i(46879)
        // cropWidth reaches CropWidthTransform without dp conversion, unlike the radii in the
        // other loaders of this object.
        val option = RequestOptions()
            .placeholder(R.drawable.default_image)
            .transform(CropWidthTransform(cropWidth))
        commonLoad(context, url, imageView, option, false)
        MethodTracer.o(46879)
    }

    /**
     * 按四边裁剪图片并加圆角
     * @param context
     * @param url
     * @param imageView
     * @param left 左侧裁剪量，默认0
     * @param top 顶部裁剪量，默认0
     * @param right 右侧裁剪量，默认0
     * @param bottom 底部裁剪量，默认0
     * @param cornerRadius 圆角半径
     * @param defaultPlaceHolder 占位图
     * @param onCompleted 加载完成的回调
     */
    fun loadCropWithPadding(
        context: Context,
        url: String,
        imageView: ImageView,
        left: Int? = 0,
        top: Int? = 0,
        right: Int? = 0,
        bottom: Int? = 0,
        cornerRadius: Float,
        defaultPlaceHolder: Drawable = PPResUtil.getDrawable(R.drawable.default_image),
        onCompleted: ((Boolean) -> Unit)? = null
    ) {
        MethodTracer.i(46882)
        // Null insets become 0 through the elvis operators, and cornerRadius is passed without dp
        // conversion. The default defaultPlaceHolder is resolved again on each call that omits it,
        // as Kotlin evaluates default arguments per call.
        val option = RequestOptions()
            .placeholder(defaultPlaceHolder)
            .transform(
              CropWidthOrHeightTransform(left ?: 0, top ?: 0, right ?: 0, bottom ?: 0, cornerRadius)
            )
        commonLoad(context, url, imageView, option, false, onCompleted)
        MethodTracer.o(46882)
    }
    /**
     * 加载带渐变动画的图片
     * @param context
     * @param url
     * @param imageView
     * @param fadeDuration 动画时长
     */
    fun loadWithFade(context: Context, url: String, imageView: ImageView, fadeDuration: Int = 0) {
        MethodTracer.i(46913)
        if (!isContextAlive(context)) {
            MethodTracer.o(46913)
            return
        }
        // fadeDuration is in milliseconds; with the default 0 the cross-fade has no visible
        // duration.
        if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            Glide.with(context)
                .load(buildImageSizeModel(url))
                .error(R.drawable.default_image)
                .transition(DrawableTransitionOptions.withCrossFade(fadeDuration))
                .placeholder(R.drawable.default_image)
                .into(imageView)
        } else {
            Glide.with(context)
                .load(url)
                .error(R.drawable.default_image)
                .transition(DrawableTransitionOptions.withCrossFade(fadeDuration))
                .placeholder(R.drawable.default_image)
                .into(imageView)
        }
        MethodTracer.o(46913)
    }

    /**
     * 加载照片原始比例的图片
     * @param context
     * @param url
     * @param imageView
     */
    fun loadRatioScale(context: Context, url: String, imageView: ImageView) {
        MethodTracer.i(46900)

        // Inline form of the isContextAlive check: only an Activity that is finishing or destroyed
        // stops the load.
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                MethodTracer.o(46900)
                return
            }
        }

        // asBitmap makes Glide hand a Bitmap to GlideRatioScaleTransForm, which receives the
        // result instead of the ImageView itself; no placeholder, error drawable or transition is
        // set on the request.
        if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            Glide.with(context)
                .asBitmap()
                .load(buildImageSizeModel(url))
                .into(GlideRatioScaleTransForm(imageView))
        } else {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(GlideRatioScaleTransForm(imageView))
        }
        MethodTracer.o(46900)
    }

    /**
     * 加载照片原始比例的图片
     * @param context
     * @param url
     * @param imageView
     * 限制宽度,高度等比缩放
     */
    fun loadRatioScaleWidth(context: Context, url: String, imageView: ImageView) {
        MethodTracer.i(46901)

        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                MethodTracer.o(46901)
                return
            }
        }

        // Same flow as loadRatioScale; only the receiving target differs,
        // GlideRatioScaleTransFormWidth.
        if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            Glide.with(context)
                .asBitmap()
                .load(buildImageSizeModel(url))
                .into(GlideRatioScaleTransFormWidth(imageView))
        } else {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(GlideRatioScaleTransFormWidth(imageView))
        }
        MethodTracer.o(46901)
    }

    /**
     * 加载图片并交给 GlideBackgroundTransform 处理
     * @param context
     * @param url
     * @param imageView
     * @param errorPlaceHolder 加载失败时的图片，为0时不设置
     */
    fun loadBackground(context: Context, url: String, imageView: ImageView, @DrawableRes errorPlaceHolder: Int) {
        MethodTracer.i(46903)
        if (!isContextAlive(context)) {
            MethodTracer.o(46903)
            return
        }
        // The model is picked inline by the same empty or "http" rule, and asDrawable keeps the
        // result a Drawable for GlideBackgroundTransform.
        val realRequest = Glide
            .with(context)
            .asDrawable()
            .load(if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) buildImageSizeModel(url) else url)
        // An errorPlaceHolder of 0 leaves the request without an error drawable; the target
        // receives the url and the same id in both cases.
        val req = if (errorPlaceHolder != 0) {
            realRequest
                .error(errorPlaceHolder)
        } else {
            realRequest
        }
        req.into(GlideBackgroundTransform(imageView, url, errorPlaceHolder))
        MethodTracer.o(46903)
    }

    /**
     * 加载高斯模糊
     */
    fun loadBlur(context: Context, url: String, imageView: ImageView, radius: Int) {
        MethodTracer.i(46920)
        // BlurTransformation is built from the caller's context and radius, and default_image
        // shows until the blurred result is ready.
        val options: RequestOptions = RequestOptions()
            .placeholder(R.drawable.default_image)
            .transform(BlurTransformation(context, radius))
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46920)
    }

    /**
     * 使用调色板定义动态颜色主题
     * @param context
     * @param url
     * @param imageView
     */
    fun loadPaletteSized(context: Context, url: String, imageView: ImageView, overrideWidth: Int = 200, overrideHeight: Int = 200) {
        MethodTracer.i(46916)
        // override defaults to 200 by 200 pixels, so PaletteTransformation and the view receive a
        // bitmap no larger than that unless the caller passes other sizes.
        val options: RequestOptions = RequestOptions()
            .placeholder(R.drawable.default_image)
            .transform(PaletteTransformation(context))
            .override(overrideWidth, overrideHeight)
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46916)
    }

    /**
     * 加载高斯模糊，指定尺寸
     */
    fun loadBlurSized(context: Context, url: String, imageView: ImageView, radius: Int, overrideWidth: Int, overrideHeight: Int) {
        MethodTracer.i(46918)
        // Like loadBlur, but override sets the bitmap size in pixels that the blur runs on.
        val options: RequestOptions = RequestOptions()
            .placeholder(R.drawable.default_image)
            .transform(BlurTransformation(context, radius))
            .override(overrideWidth, overrideHeight)
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46918)
    }

    /**
     * 是否是gif动图
     */
    fun isGif(context: Context, url: String, callback: (Boolean) -> Unit) {
        MethodTracer.i(46923)
        // Unlike the view loaders, isGif always answers the callback: a finishing or destroyed
        // Activity or an empty url yields false without starting a request.
        if (!isContextAlive(context)) {
            callback.invoke(false)
            MethodTracer.o(46923)
            return
        }
        if (TextUtils.isEmptyOrNull(url)) {
            callback.invoke(false)
            MethodTracer.o(46923)
            return
        }
        // Only the "http" check picks the model here, since empty urls have already returned
        // false.
        val builder = if (url.startsWith("http")) {
            Glide.with(context)
                .asGif()
                .load(buildImageSizeModel(url))
        } else {
            Glide.with(context)
                .asGif()
                .load(url)
        }
        // The Runnable reads futureTarget when it runs, not when it is created, so it sees the
        // value that submit returns; the callbacks post it to the main looper instead of running
        // it inline.
        var futureTarget: FutureTarget<GifDrawable>? = null
        // Clearing goes through the application context, so the finished 1x1 request is released
        // whatever state the calling Activity is in.
        val clearTarget = Runnable { futureTarget?.let { Glide.with(context.applicationContext).clear(it) } }
        // The listener answers the question, so submit asks only for a 1x1 target size; the image
        // itself is never used.
        futureTarget = builder.addListener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<GifDrawable>,
                isFirstResource: Boolean
            ): Boolean {
                MethodTracer.i(46850)
                callback.invoke(false)
                // Data that cannot be decoded as a GIF also arrives here, so the callback gets
                // false; returning false keeps Glide's normal failure handling.
                Handler(Looper.getMainLooper()).post(clearTarget)
                MethodTracer.o(46850)
                return false
            }

            override fun onResourceReady(
                resource: GifDrawable,
                model: Any,
                target: Target<GifDrawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                MethodTracer.i(46851)
                callback.invoke(true)
                // Reached only when the data decodes as a GifDrawable; the decoded GIF is not
                // kept, since the posted Runnable clears the target.
                Handler(Looper.getMainLooper()).post(clearTarget)
                MethodTracer.o(46851)
                return false
            }
        })
            .submit(1, 1)
        MethodTracer.o(46923)
    }

    /**
     * Check if context is valid to start a Glide request.
     * Returns false if the context is destroyed or finishing.
     */
    private fun isContextAlive(context: Context): Boolean {
        // Only an Activity can fail this check; any other Context, such as an application context,
        // always counts as alive.
        MethodTracer.i(46859)
        if (context is Activity) {
            val valid = !context.isDestroyed && !context.isFinishing
            MethodTracer.o(46859)
            return valid
        }
        MethodTracer.o(46859)
        return true
    }

    /**
     * 动态设置glide options
     * @param context 宿主
     * @param resourceId 本地资源
     * @param options 动态创建的参数
     * @param imageView 控件
     */
    fun loadResourceWithOptions(
        context: Context,
        @DrawableRes resourceId: Int,
        imageView: ImageView,
        options: BaseRequestOptions<out BaseRequestOptions<*>?>
    ) {
        MethodTracer.i(46889)
        // Public entry to loadResource; the caller passes fully built options, for example from
        // buildCircleBorderOptions.
        loadResource(context, resourceId, imageView, options)
        MethodTracer.o(46889)
    }


    /**
     * 动态设置glide options
     * @param context 宿主
     * @param url 资源连接
     * @param options 动态创建的参数
     * @param imageView 控件
     */
    fun loadUrlWithOptions(
        context: Context,
        url: String,
        imageView: ImageView,
        options: BaseRequestOptions<out BaseRequestOptions<*>?>
    ) {
        MethodTracer.i(46888)
        // Runs the caller's options through commonLoad with the cross-fade enabled and no
        // completion callback.
        commonLoad(context, url, imageView, options, false)
        MethodTracer.o(46888)
    }

    /**
     * 加载Bitmap，加载结果通过block回调
     */
    fun loadDraggedImage(context: Context, b: Bitmap, v: ImageView, block: (Boolean) -> Unit) {
        MethodTracer.i(46912)
        // On a finishing or destroyed Activity this returns without calling block, so block may
        // never be called.
        if (!isContextAlive(context)) {
            MethodTracer.o(46912)
            return
        }
        // The in-memory Bitmap is the model, so no URL routing or buildImageSizeModel is involved;
        // fitCenter scales it to fit inside the view.
        Glide.with(context)
            .load(b)
            .fitCenter()
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    MethodTracer.i(46853)
                    block.invoke(false)
                    MethodTracer.o(46853)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    MethodTracer.i(46854)
                    block.invoke(true)
                    MethodTracer.o(46854)
                    return false
                }
            })
            .into(v)
        MethodTracer.o(46912)
    }

    /**
     * Shared by loadCircleSized and loadResourceWithOptions; the options are applied after
     * load(resourceId), and no transition or listener is added.
     */
    private fun loadResource(
        context: Context,
        @DrawableRes resourceId: Int,
        imageView: ImageView,
        options: BaseRequestOptions<out BaseRequestOptions<*>?>
    ) {
        MethodTracer.i(46908)
        if (!isContextAlive(context)) {
            MethodTracer.o(46908)
            return
        }
        Glide.with(context)
            .load(resourceId)
            .apply(options)
            .into(imageView)
        MethodTracer.o(46908)
    }

    /**
     * 统一加载方式
     * @param context
     * @param url
     * @param imageView
     * @param options
     * @param closeTransition 屏蔽渐变
     * @param loadComplete 加载完成的回调
     */
    private fun commonLoad(
        context: Context,
        url: String,
        imageView: ImageView,
        options: BaseRequestOptions<out BaseRequestOptions<*>?>,
        closeTransition: Boolean,
        loadComplete: ((Boolean) -> Unit)? = null,
    ) {
        MethodTracer.i(46906)
        // Returns without touching the view or calling loadComplete for a finishing or destroyed
        // Activity.
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                MethodTracer.o(46906)
                return
            }
        }

        val builder = if (TextUtils.isEmptyOrNull(url) || url.startsWith("http")) {
            Glide.with(context)
                .load(buildImageSizeModel(url))
        } else {
            Glide.with(context)
                .load(url)
        }

        // apply merges the caller's options into the builder; the cross-fade is a transition
        // option added afterwards, separate from those options.
        var requestBuilder = builder.apply(options)
        if (!closeTransition) {
            // 300 ms cross-fade from the placeholder to the loaded image.
            requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(300))
        }
        // Both listener methods return false, so Glide still puts the result or error drawable
        // into the view; returning true would leave the view unchanged. loadComplete is optional
        // and only learns success or failure.
        requestBuilder
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    MethodTracer.i(46842)
                    loadComplete?.invoke(false)
                    MethodTracer.o(46842)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    MethodTracer.i(46843)
                    loadComplete?.invoke(true)
                    MethodTracer.o(46843)
                    return false
                }

            })
            .into(imageView)
        MethodTracer.o(46906)
    }



    /**
     * Each call asks GlideRdsUtil for a transaction id and registers a pipeline for it with the
     * url before building the model, so the pipeline exists before Glide loads the model that
     * carries both url and id. Every empty or "http" url load in this object passes through here.
     */
    fun buildImageSizeModel(url: String): CustomImageSizeModel {
        MethodTracer.i(46909)
        val transactionId = GlideRdsUtil.generateTransactionId()
        GlideRdsUtil.createPipeline(transactionId, url)
        val model = CustomImageSizeModel(url, transactionId)
        MethodTracer.o(46909)
        return model
    }


    /**
     * 加载emotion，只播放一次，播放结束后清空并隐藏imageView
     * @param context
     * @param url
     * @param imageView
     * @param sizes
     */
    fun loadEmotionOnce(context: Context, url: String, imageView: ImageView, sizes: IntArray) {
        // sizes must hold at least two values, width at index 0 and height at index 1, or indexing
        // throws; the url is loaded as given, without buildImageSizeModel.
        MethodTracer.i(46915)
        if (!isContextAlive(context)) {
            MethodTracer.o(46915)
            return
        }
        Glide.with(context)
            .asGif()
            .load(url)
            .override(sizes[0], sizes[1])
            .into(object : CustomTarget<GifDrawable>() {
                // The view is emptied here because the drawable is put into it by hand in
                // playOnce.
                override fun onLoadCleared(placeholder: Drawable?) {
                    imageView.setImageDrawable(null)
                }
                // Glide does not put the GIF into the view: this CustomTarget receives it and
                // playOnce sets it by hand.
                override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                    MethodTracer.i(46858)
                    playOnce(resource, transition)
                    MethodTracer.o(46858)
                }

                private fun playOnce(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                    MethodTracer.i(46857)
                    // mutate gives a drawable whose state, such as the loop count, can change
                    // without touching other users of the same GIF; if the as? cast does not yield
                    // a GifDrawable, nothing is played.
                    val drawable = resource.mutate()
                    (drawable as? GifDrawable)?.let { gifDrawable ->
                        gifDrawable.setLoopCount(1)
                        // With loop count 1 the animation ends after one pass; the callback then
                        // empties and hides the view and unregisters itself, so it runs once.
                        gifDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                MethodTracer.i(46856)
                                imageView.setImageDrawable(null)
                                gifDrawable.unregisterAnimationCallback(this)
                                imageView.setGone()
                                MethodTracer.o(46856)
                            }
                        })
                        // The callback is registered before start, so the end of the single pass
                        // cannot be missed.
                        imageView.setImageDrawable(gifDrawable)
                        gifDrawable.start()
                    }
                    MethodTracer.o(46857)
                }
            })
        MethodTracer.o(46915)
    }


}
