/*
 * Debug dialog that takes an image, either from a typed address or from a single gallery pick, and
 * shows the colors Palette extracts from it. Both inputs go through generate. generate loads the
 * image twice: once with GlideUtils into ivPalette, and once through LZImageLoader to get a
 * Bitmap. That Bitmap is shown in ivImage, analysed on the IO dispatcher, and its swatch colors
 * are painted onto seven text views on the main thread. Because vb is lateinit, bindView must run
 * before initListeners or generate.
 */
package com.dorvinia.cylavik.activities.debug

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDefaultImageOptions
import com.zalnera.base.utils.PPPermissionHelper
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.databinding.FragmentDebugPaletteBinding
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugPaletteDialog : BaseDialogFragment() {

    /**
     * Any access before bindView assigns this throws UninitializedPropertyAccessException.
     */
    private lateinit var vb: FragmentDebugPaletteBinding
    
    /**
     * Returning false means a tap outside the dialog does not dismiss it, so btnClose is the way
     * out that this code provides.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun bindView(view: View) {
        MethodTracer.i(70)
        vb = FragmentDebugPaletteBinding.bind(view)
        MethodTracer.o(70)
    }

    override fun getLayoutId(): Int = R.layout.fragment_debug_palette

    override fun onStart() {
        MethodTracer.i(71)
        super.onStart()
        setupWindow(true)
        MethodTracer.o(71)
    }

    override fun onViewCreated(view: View) {
        MethodTracer.i(72)
        MethodTracer.o(72)
    }

    override fun initData() {

    }

    override fun initListeners() {
        MethodTracer.i(73)
        vb.btnClose.click {
            MethodTracer.i(76)
            // The state-loss variant avoids an IllegalStateException when the close tap arrives
            // after the fragment's state was saved.
            dismissAllowingStateLoss()
            MethodTracer.o(76)
        }
        // A tap on the background hides the keyboard opened from editText.
        vb.root.click {
            MethodTracer.i(78)
            SoftKeyboardUtil.dismissSoftKeyboard(vb.editText, true)
            MethodTracer.o(78)
        }
        vb.ivImage.click {
            MethodTracer.i(80)
            // If the permission check returns false, the click ends without opening the picker,
            // and nothing here reopens it after a grant.
            if (!PPPermissionHelper.requestStoragePermission(activity)) {
                MethodTracer.o(80)
                return@click
            }
            // The picker is limited to a single selection, with no camera entry and GIFs shown.
            val function = FunctionConfig.Builder()
                .setMaxWidth(Int.MAX_VALUE)
                .setMaxSelectNum(1)
                .setEnableLoop(false)
                .setShowCamera(false)
                .setShowGif(true)
                .build()
            SafeImagePicker.getInstance().selectImageSafely(activity, function) {
                MethodTracer.i(81)
                // Only the first result's path is used. A null list, an empty list or a null path
                // does nothing.
                it?.getOrNull(0)?.path?.let {path -> generate(path) }
                MethodTracer.o(81)
            }
            MethodTracer.o(80)
        }
        vb.btnGenerate.click {
            MethodTracer.i(83)
            val imgUrl = vb.editText.text?.toString()
            // Null or empty text shows a toast instead. Whitespace-only text still reaches
            // generate.
            if (!imgUrl.isNullOrEmpty()) {
                generate(imgUrl)
            } else {
                ShowUtils.showToastIfNotEmpty(context, "图片地址不能为空")
            }
            MethodTracer.o(83)
        }
        MethodTracer.o(73)
    }

    private fun generate(imgUrl: String) {
        MethodTracer.i(74)
        SoftKeyboardUtil.dismissSoftKeyboard(vb.editText, true)
        val context = vb.btnGenerate.context
        // This Glide load is independent of the Bitmap load below, so the same address is fetched
        // by both loaders.
        GlideUtils.loadSimple(
            context,
            imgUrl,
            vb.ivPalette
        )
        LZImageLoader.getInstance().loadImage(
            imgUrl,
            getDefaultImageOptions(),
            object : ImageLoadingListener {
                override fun onException(s: String?, view: View?, e: Exception?) {
                    MethodTracer.i(85)
                    ShowUtils.showToastIfNotEmpty(context, "图片加载失败")
                    MethodTracer.o(85)
                }

                override fun onResourceReady(s: String?, view: View?, loadedImage: Bitmap?) {
                    MethodTracer.i(86)
                    // On a null Bitmap nothing is updated, so the views keep the previous image
                    // and colors.
                    if (loadedImage == null) {
                        MethodTracer.o(86)
                        return
                    }
                    vb.ivImage.setImageBitmap(loadedImage)
                    // Palette is computed off the main thread, colors are applied on it
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Passing the image's own area means Palette does not downscale the image.
                        // For example, 1000x800 gives 800000, so all pixels are analysed, which
                        // costs more on large images.
                        val palette = Palette.from(loadedImage)
                            .resizeBitmapArea(loadedImage.width * loadedImage.height)
                            .generate()
                        withContext(Dispatchers.Main.immediate) {
                            // Any swatch can be null. Its view then keeps whatever background it
                            // had, possibly a color from an earlier image.
                            palette.vibrantSwatch?.rgb?.let {
                                vb.tvVibrant.setBackgroundColor(it)
                            }
                            palette.mutedSwatch?.rgb?.let {
                                vb.tvMuted.setBackgroundColor(it)
                            }
                            palette.dominantSwatch?.rgb?.let {
                                vb.tvDominant.setBackgroundColor(it)
                            }
                            palette.lightVibrantSwatch?.rgb?.let {
                                vb.tvVibrantLight.setBackgroundColor(it)
                            }
                            palette.darkVibrantSwatch?.rgb?.let {
                                vb.tvVibrantDark.setBackgroundColor(it)
                            }
                            palette.lightMutedSwatch?.rgb?.let {
                                vb.tvMutedLight.setBackgroundColor(it)
                            }
                            palette.darkMutedSwatch?.rgb?.let {
                                vb.tvMutedDark.setBackgroundColor(it)
                            }
                        }
                    }
                    MethodTracer.o(86)
                }
            }
        )
        MethodTracer.o(74)
    }
}
