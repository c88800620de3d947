/*
 * Lets the user attach at most one image to a forwarded post, and shows the forward text as a
 * coloured "@author：" prefix followed by the content. The binding is inflated during construction,
 * and the listeners are wired right after it. Those listeners switch the layout between the add
 * button and the preview-plus-delete pair. The `image` field is the shared state: bindMedia and
 * the picker callback set it, delete clears it, and getImage and previewImage read it. Each method
 * is wrapped in a MethodTracer i/o pair, and early returns call o before leaving.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.databinding.TrendForwardTrendPublishViewBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode

class TrendForwardTrendPublishView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by initView during construction, so it is set before any public method can be
     * called.
     */
    private lateinit var binding: TrendForwardTrendPublishViewBinding

    /**
     * Currently attached media, or null when none is attached.
     */
    private var image: BaseMedia? = null

    init {
        initView()
    }

    fun getImage(): BaseMedia? {
        return image
    }

    /**
     * Returns the shown text as a plain string, author prefix included, with the colour span
     * dropped.
     */
    fun getContent(): String {
        MethodTracer.i(39129)
        return binding.tvForwardContent.text.toString().also {
            MethodTracer.o(39129)
        }
    }

    /**
     * The media is stored even when its path is null; the view then stays in its add-button state
     * while getImage still returns it.
     */
    fun bindMedia(baseMedia: BaseMedia) {
        MethodTracer.i(39124)
        image = baseMedia
        if (baseMedia.path == null) {
            // The early return must emit the matching o call to keep the tracer pair balanced.
            MethodTracer.o(39124)
            return
        }
        showImage(baseMedia.path)
        MethodTracer.o(39124)
    }

    fun setAuthorAndContent(authorName: String, content: CharSequence) {
        MethodTracer.i(39123)
        // For example, "Ann" becomes "@Ann：" with a full-width colon.
        val authorStr = "@$authorName："
        binding.tvForwardContent.text = SpanUtil.SpanBuilder().apply {
            appendColor(authorStr, getColor(R.color.nb_primary))
            // Empty content is replaced by a fixed placeholder text, so the line never shows the
            // prefix alone.
            appendText(if (content.isEmpty()) "分享内容" else content)
        }.text
        MethodTracer.o(39123)
    }

    private fun initListeners() {
        MethodTracer.i(39125)
        binding.stvAddOnePic.click {
            openImagePicker()
        }
        // Reverts to the empty state, so getImage returns null and the add button is shown again.
        binding.tvDelete.click {
            binding.sivSelectedPic.setImageBitmap(null)
            binding.tvDelete.setGone()
            image = null
            binding.sivSelectedPic.setGone()
            binding.stvAddOnePic.setVisible()
        }
        binding.sivSelectedPic.click {
            previewImage()
        }
        MethodTracer.o(39125)
    }

    private fun initView() {
        MethodTracer.i(39122)
        binding = TrendForwardTrendPublishViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // Listeners are attached only after inflation because they reference the bound views.
        initListeners()
        MethodTracer.o(39122)
    }

    private fun openImagePicker() {
        MethodTracer.i(39127)
        val functionConfig = FunctionConfig.Builder()
            .setShowCamera(true)
            .setEnableCompress(true)
            .setJpegQuality(100)
            .setMaxWidth(2500)
            .setTimeout(2500)
            .setSelectMode(SelectMode.SELECT_MODE_MULTIPLE)
            .setShowGif(true)
            .setEnableRotate(true)
            .setEnableCrop(true)
            .setMaxSelectNum(1)
            .build()
        // The picked items are delivered to onImagesPicked through this callback.
        SafeImagePicker.getInstance().selectImageSafely(context, functionConfig) { images ->
            onImagesPicked(images)
        }
        MethodTracer.o(39127)
    }

    private fun previewImage() {
        MethodTracer.i(39126)
        // There is nothing to preview, for example after delete has cleared the image.
        if (image == null) {
            MethodTracer.o(39126)
            return
        }
        val mode = FunctionConfig.Builder()
            .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
            .setDisplayMode(0)
            .build()
        // The single image is wrapped in a list for the editor call.
        SafeImagePicker.getInstance().editImages(context, mode, arrayListOf(image))
        MethodTracer.o(39126)
    }

    private fun showImage(path: String) {
        MethodTracer.i(39128)

        binding.sivSelectedPic.setVisible()
        binding.tvDelete.setVisible()
        binding.stvAddOnePic.setInVisible()
        GlideUtils.loadWithDefault(context, path, binding.sivSelectedPic)

        MethodTracer.o(39128)
    }

    private fun onImagesPicked(images: List<BaseMedia>) {
        MethodTracer.i(39130)
        // Only the first picked item is kept. An empty result keeps the current image and its
        // preview.
        image = images.firstOrNull() ?: image
        // If the first item has a null path, image is still replaced but the old preview stays on
        // screen.
        images.firstOrNull()?.path?.let {
            showImage(it)
        }
        MethodTracer.o(39130)
    }

}
