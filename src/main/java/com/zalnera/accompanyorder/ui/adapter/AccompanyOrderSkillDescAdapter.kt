/*
 * Shows a horizontal-style strip of skill description images from URL strings, with each cell
 * built in code rather than inflated. setNewData replaces the list and refreshes everything, and
 * bindItem loads the URL at a position or falls back to a default image. A tap on any image opens
 * the image picker preview with every current URL, using the tapped holder's position. Every cell
 * uses the ratio given to the constructor.
 */
package com.zalnera.accompanyorder.ui.adapter

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig
import com.dorvinia.cylavik.middleware.imagepicker.model.PreviewMode

/**
 * dimensionRatio uses the ConstraintLayout ratio format; for example, "3:4" with a 400px tall cell
 * gives a 300px wide image.
 */
class AccompanyOrderSkillDescAdapter(
    private val dimensionRatio: String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and changed only by setNewData; the preview list is built from it on
     * each tap.
     */
    private val items = ArrayList<String>()

    /**
     * clItemContainer serves only as the itemView; the image is reached through ivSkillDesc.
     */
    inner class AccompanyOrderSkillDescViewHolder(private val clItemContainer: ConstraintLayout,
                                val ivSkillDesc: ShapeableImageView
    ): RecyclerView.ViewHolder(clItemContainer)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        MethodTracer.i(41442)
        bindItem(holder as AccompanyOrderSkillDescViewHolder, position)
        MethodTracer.o(41442)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        MethodTracer.i(41441)
        val holder = createItemHolder(parent, viewType)
        MethodTracer.o(41441)
        return holder
    }

    override fun getItemCount(): Int {
        MethodTracer.i(41438)
        val size = items.size
        MethodTracer.o(41438)
        return size
    }

    fun setNewData(skillDetailImgs: List<String>?) {
        MethodTracer.i(41440)
        items.clear()
        // Null input leaves the list empty, so getItemCount returns 0.
        skillDetailImgs?.let { items.addAll(it) }
        // The whole list is refreshed because items are replaced wholesale, with no per-item diff.
        notifyDataSetChanged()
        MethodTracer.o(41440)
    }

    fun bindItem(holder: AccompanyOrderSkillDescViewHolder, position: Int) {
        MethodTracer.i(41439)
        // getOrNull guards against a position outside the list; in that case the default image is
        // shown instead of throwing.
        items.getOrNull(position)?.let {
            GlideUtils.loadWithDefault(holder.ivSkillDesc.context, it, holder.ivSkillDesc)
        } ?: kotlin.run {
            holder.ivSkillDesc.setImageResource(R.drawable.default_image)
        }

        // Medias are rebuilt from items at tap time, so the preview reflects the latest setNewData
        // and not the list at bind time.
        holder.ivSkillDesc.click {
            MethodTracer.i(41435)
            val medias = ArrayList<BaseMedia>()
            items.forEach {
                val baseMedia = BaseMedia()
                baseMedia.originPath = it
                // Each URL becomes one BaseMedia marked as original, so three URLs yield a preview
                // list of three.
                baseMedia.isOrigin = true
                medias.add(baseMedia)
            }
            SafeImagePicker.getInstance()
                .editImages(
                    holder.ivSkillDesc.context,
                    FunctionConfig.Builder()
                        .setPreviewMode(PreviewMode.PREVIEW_MODE_NORMAL)
                        .setDisplayMode(holder.bindingAdapterPosition)
                        .build(),
                    medias
                )
            MethodTracer.o(41435)
        }

        MethodTracer.o(41439)
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): AccompanyOrderSkillDescViewHolder {
        MethodTracer.i(41437)

        val layout = ConstraintLayout(parent.context)
        // The cell's width wraps to the image and its height fills the parent, so the ratio
        // decides each cell's width.
        layout.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        val imageView =
            ShapeableImageView(parent.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Width 0 with both constraints set lets ConstraintLayout derive the width from the full
        // height and the ratio.
        imageView.layoutParams = ConstraintLayout.LayoutParams(0f.dp, MATCH_PARENT).apply {
            this.dimensionRatio = this@AccompanyOrderSkillDescAdapter.dimensionRatio
            topToTop = ConstraintSet.PARENT_ID
            startToStart = ConstraintSet.PARENT_ID
        }
        // Corner family 0 is CornerFamily.ROUNDED, giving all four corners a 10dp radius converted
        // to pixels.
        imageView.shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setAllCorners(0, ViewUtils.dpToPx(10.0f).toFloat()).build()
        // The placeholder shows until bindItem loads a URL or sets the default again.
        imageView.setImageResource(R.drawable.default_image)
        layout.addView(imageView)

        val holder = AccompanyOrderSkillDescViewHolder(layout, imageView)

        MethodTracer.o(41437)
        return holder
    }
}
