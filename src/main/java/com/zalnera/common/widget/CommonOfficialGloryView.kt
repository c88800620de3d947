/*
 * Shows a wrapping row of glory badges built from a list of beans. setData clears the row and, for
 * each bean, adds either a bare image sized from its aspect value or a FrameLayout holding a text
 * label with an optional image laid over the label's start. The label has two styles. When
 * iconBgUrl is set it gets gradient text and a background loaded from that URL; otherwise it gets
 * bold white text on a rounded fill parsed from gloryStyleColor. Each setData call rebuilds every
 * view, so nothing carries over between calls.
 */
package com.zalnera.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.color
import com.zalnera.base.ext.dp
import com.zalnera.common.bean.CommonOfficialGloryBean
import com.zalnera.common.glide.GlideUtils
import com.zalnera.component.ui.widget.PPFlowLayout
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePathSupport
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz

import okhttp3.internal.toHexString

import kotlin.math.roundToInt

class CommonOfficialGloryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PPFlowLayout(context, attrs) {

    /**
     * Builds a 22dp-tall image whose width is that height divided by aspect; at 3x density with
     * aspect 0.5 the height is 66px and the width 132px.
     */
    private fun createIconView(glory: CommonOfficialGloryBean): AppCompatImageView {
        MethodTracer.i(48877)
        return AppCompatImageView(context).apply {
            val size = 22f.dp
            val width = (size / glory.aspect).roundToInt()
            layoutParams = ViewGroup.LayoutParams(width, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
            GlideUtils.loadPaletteSized(context, glory.file ?: "", this, 0)
            MethodTracer.o(48877)
        }
    }

    /**
     * Returns a one-line, end-ellipsized label whose style depends on whether iconBgUrl is set.
     * Both branches give it FrameLayout.LayoutParams, which setData relies on when it casts them.
     */
    private fun createTextView(gloryName: String, glory: CommonOfficialGloryBean): AppCompatTextView {
        MethodTracer.i(48878)
        return GradientTextView(context).apply {
            textSize = 10f
            maxLines = 1
            text = gloryName
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            // Bubble style: 22dp tall, capped at 137dp wide, with pink gradient text and a white
            // stroke. Its background arrives asynchronously, so the label first shows without one.
            if (!glory.iconBgUrl.isNullOrEmpty()) {
                val size = 22f.dp
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                maxWidth = 137f.dp
                IconFontUtil.applyAlipuhuitiFont(this)
                setGradientColors(
                    R.color.color_FF70D4.color,
                    R.color.color_FF52B7.color,
                )
                setStroke(R.color.nb_white.color, 1f)
                LiveImageLoader.newBuilder()
                    .setUrl(glory.iconBgUrl)
                    .loadWithListener(object : ImageLoadingListener {
                        // A failed load clears any background, leaving only the styled text.
                        override fun onException(url: String?, imageView: View?, e: Exception?) {
                            MethodTracer.i(48874)
                            background = null
                            MethodTracer.o(48874)
                        }

                        override fun onResourceReady(url: String?, imageView: View?, bitmap: Bitmap?) {
                            MethodTracer.i(48875)
                            // The loaded bitmap becomes a nine-patch drawable of the VIP_BUBBLE
                            // type, which then serves as the label's background.
                            val nineDrawable = NinePathSupport.createNinePatchDrawable(
                                NinePathSupport.TYPE.VIP_BUBBLE,
                                context,
                                bitmap
                            )
                            background = nineDrawable
                            MethodTracer.o(48875)
                        }
                    })
            } else {
                // Plain style: 18dp tall with the 9dp corner radius set below, so the radius is
                // half the height and both ends come out fully rounded.
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    18f.dp
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                setTextColor(R.color.nb_white.color)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                runCatching {
                    // Builds "#" plus the hex of the int, zero-padded to 6 or 8 digits, e.g. 0xFF70D4 gives "#ff70d4".
                    // Color.parseColor accepts only 6 or 8 hex digits. Any other result throws,
                    // which is logged below and leaves the view without a background.
                    glory.gloryStyleColor?.toHexString()?.takeUnless { it.isEmpty() }?.let {
                        // A 7-digit result such as 1234567 is padded to 8 digits and read as ARGB,
                        // giving the almost transparent #01234567.
                        val finalColorHex = "#%s".format(it.padStart(if (it.length <= 6) 6 else 8, '0'))
                        val drawable = GradientDrawable().apply {
                            setColor(Color.parseColor(finalColorHex))
                            cornerRadius = 9f.dp.toFloat()
                        }
                        background = drawable
                    }
                }.onFailure {
                    Logz.e(it)
                }
            }
            MethodTracer.o(48878)
        }
    }

    /**
     * Replaces all badges with one view per bean, in list order; an empty list leaves the row
     * empty.
     */
    fun setData(gloryList: List<CommonOfficialGloryBean>) {
        MethodTracer.i(48876)
        removeAllViews()
        gloryList.forEach { glory ->
            if (glory.gloryName.isNullOrEmpty()) {
                // A bean without a name is shown only as its image, added straight to the flow
                // layout.
                val icon = createIconView(glory)
                addView(icon)
            } else {
                // The frame lets the image overlap the label. The label is added first and the
                // image second, so the image draws on top at the frame's top-start corner.
                val textFrame = FrameLayout(context)
                val textView = createTextView(glory.gloryName, glory)
                textFrame.addView(textView)
                if (!glory.file.isNullOrEmpty()) {
                    val iconView = createIconView(glory)

                    (textView.layoutParams as FrameLayout.LayoutParams).apply {
                        marginStart = 2f.dp
                    }
                    // Start padding reserves the image width plus a small gap so the text begins
                    // after the image. For example, a 132px image at 3x density gives 138px in the
                    // bubble style and 135px in the plain style.
                    if (!glory.iconBgUrl.isNullOrEmpty()) {
                        textView.setPadding(
                            iconView.layoutParams.width + 2f.dp,
                            0f.dp, 10f.dp, 0f.dp
                        )
                    } else {
                        textView.setPadding(
                            iconView.layoutParams.width + 1f.dp,
                            0f.dp, 6f.dp, 0f.dp
                        )
                    }
                    textFrame.addView(iconView)
                }
                addView(textFrame)
            }
        }
        MethodTracer.o(48876)
    }
}
