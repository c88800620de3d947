/*
 * Loads an image through Glide as a Bitmap and shows it in Compose. It keeps three pieces of state
 * keyed to model: the decoded bitmap, a loading flag and an error flag. A LaunchedEffect keyed to
 * model starts the request. A RequestListener updates the flags and reports to the callbacks,
 * while a CustomTarget stores or drops the bitmap. The effect suspends until cancelled and then
 * clears the target, so changing model or leaving composition releases the request, and the Box
 * picks one view in priority order from that state.
 */
package com.zalnera.compose.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.compose.ext.getColor
import com.dorvinia.cylavik.commonbusiness.R
import kotlinx.coroutines.awaitCancellation

/**
 * Composable 风格的图片组件，基于 Glide 加载并渲染到 Compose。
 *
 * @param model 图片数据源（URL/URI/资源 id 等）。
 * @param contentDescription 无障碍描述，可为空。
 * @param modifier Compose 修饰符。
 * @param contentScale 图片缩放方式。
 * @param placeholder 加载中的占位图。
 * @param showDefaultPlaceholder 在加载中或加载失败且没有可用占位图时是否显示默认背景占位。
 * @param error 加载失败时的错误占位图。
 * @param requestOptions Glide 自定义配置。
 * @param onLoadingStateChanged 加载状态变化回调。
 * @param onError 加载失败回调。
 */
@Composable
fun GlideImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = null,
    showDefaultPlaceholder: Boolean = false,
    error: Painter? = null,
    requestOptions: RequestOptions? = null,
    onLoadingStateChanged: ((Boolean) -> Unit)? = null,
    onError: ((GlideException?) -> Unit)? = null,
) {
    MethodTracer.i(49830)
    val context: Context = LocalContext.current
    // Keyed to model, so a new model starts with a null bitmap, loading true and no error before
    // the effect runs, instead of showing the previous image while the new one loads.
    val imageBitmap = remember(model) { mutableStateOf<ImageBitmap?>(null) }
    val isLoading = remember(model) { mutableStateOf(true) }
    val hasError = remember(model) { mutableStateOf(false) }

    LaunchedEffect(model) {
        MethodTracer.i(49824)
        // A null model counts as a failure: no request is made and hasError turns on, so the error
        // painter or default placeholder can show, but onError is not called.
        if (model == null) {
            imageBitmap.value = null
            isLoading.value = false
            hasError.value = true
            onLoadingStateChanged?.invoke(false)
            MethodTracer.o(49824)
            return@LaunchedEffect
        }
        isLoading.value = true
        hasError.value = false
        onLoadingStateChanged?.invoke(true)
        val requestManager = Glide.with(context)
        val builder = requestManager
            .asBitmap()
            .load(model)
        // Options are applied before the listener and target are attached, so they take part in
        // this request.
        if (requestOptions != null) {
            builder.apply(requestOptions)
        }
        // into returns the CustomTarget passed to it, which is kept so the finally block clears
        // exactly this request.
        val target = builder.listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                MethodTracer.i(49818)
                isLoading.value = false
                hasError.value = true
                onLoadingStateChanged?.invoke(false)
                onError?.invoke(e)
                MethodTracer.o(49818)
                // Returning false lets Glide go on to notify the target, whose onLoadFailed is not
                // overridden here, so on failure only the listener changes state.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                MethodTracer.i(49819)
                imageBitmap.value = resource.asImageBitmap()
                isLoading.value = false
                hasError.value = false
                onLoadingStateChanged?.invoke(false)
                MethodTracer.o(49819)
                // Returning false lets Glide also deliver the bitmap to the target's
                // onResourceReady, so the bitmap is set in both places; only this listener clears
                // the loading and error flags.
                return false
            }
        }).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                MethodTracer.i(49821)
                imageBitmap.value = resource.asImageBitmap()
                MethodTracer.o(49821)
            }

            // Runs when Glide clears the target, such as through requestManager.clear in the
            // finally block; dropping the bitmap keeps it from being drawn after Glide may reuse
            // it.
            override fun onLoadCleared(placeholder: Drawable?) {
                MethodTracer.i(49822)
                imageBitmap.value = null
                MethodTracer.o(49822)
            }
        })
        MethodTracer.o(49824)
        // Suspends until model changes or the composable leaves composition; the finally block
        // then cancels the request and frees its bitmap.
        try {
            awaitCancellation()
        } finally {
            requestManager.clear(target)
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val bitmap = imageBitmap.value
        // The first match wins: a loaded bitmap, then the error painter on failure, then the
        // placeholder while loading, then the circular background when showDefaultPlaceholder is
        // set; otherwise the Box stays empty. Example: loading with placeholder null and
        // showDefaultPlaceholder true draws the circle.
        when {
            bitmap != null -> {
                Image(
                    bitmap = bitmap,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = contentScale
                )
            }
            // A failure with no error painter falls through; isLoading is false by then, so it
            // reaches the default placeholder branch or nothing.
            hasError.value && error != null -> {
                Image(
                    painter = error,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = contentScale
                )
            }
            isLoading.value && placeholder != null -> {
                Image(
                    painter = placeholder,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = contentScale
                )
            }
            (hasError.value || isLoading.value) && showDefaultPlaceholder -> {
                // The fill takes a color resource through getColor and is clipped to a circle
                // within the Box bounds by CircleShape.
                Box(
                    modifier = Modifier
                        .background(
                            color = R.color.color_f2f2f2.getColor,
                            shape = CircleShape
                        )
                        .fillMaxSize(),
                )
            }
        }
    }
    MethodTracer.o(49830)
}
