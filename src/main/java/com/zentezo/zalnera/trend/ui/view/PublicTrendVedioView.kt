/*
 * Shows one trend video as a fixed-size cover card, or hides the whole view when there is no
 * video, and passes taps to a listener. The layout is inflated and click handlers are attached
 * during construction. bindTrendVideo stores the video that the cover's click handler reads later.
 * A cover tap therefore plays the bound video, or asks for one to be added when none is stored,
 * while the delete icon always reports a deletion.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendVideo
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.bindView
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.LZImageLoader

class PublicTrendVedioView : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set only by bindTrendVideo and read when the cover is clicked, so a tap acts on whatever was
     * bound most recently.
     */
    private var trendVideo: TrendVideo? = null
    var onPublicTrendVedioViewListenter: OnPublicTrendVedioViewListenter? = null
    private val cardTrendVedioView: View by bindView<View>(R.id.cardTrendVedioView)
    /**
     * 封面
     */
    private val ivTrendVedioImage: ImageView by bindView<ImageView>(R.id.ivTrendVedioImage)
    /**
     * 播放按钮
     */
    private val ivTrendVedioPlayiew: ImageView by bindView<ImageView>(R.id.ivTrendVedioPlayiew)
    /**
     * 添加按钮
     */
    private val tvTrendVedioAddiew: IconFontTextView by bindView<IconFontTextView>(R.id.tvTrendVedioAddiew)
    /**
     * 删除按钮
     */
    private val tvTrendVedioDeleteView: IconFontTextView by bindView<IconFontTextView>(R.id.tvTrendVedioDeleteView)

    /**
     * Runs for all three constructors, so the layout and click handlers are in place however the
     * view is created.
     */
    init {
        initView()
    }

    /**
     * 初始化View
     */
    fun initView() {
        View.inflate(context, R.layout.view_public_trend_vedio, this)
        ivTrendVedioImage.click {
            // 有视频时播放，否则添加
            val video = trendVideo
            if (video != null) {
                onPublicTrendVedioViewListenter?.onVedioPlay(video)
            } else {
                onPublicTrendVedioViewListenter?.onVedioAdd()
            }
        }
        tvTrendVedioDeleteView.click {
            onPublicTrendVedioViewListenter?.onVedioDelete()
        }
    }

    /**
     * 绑定数据
     */
    fun bindTrendVideo(trendVideo: TrendVideo?) {
        this.trendVideo = trendVideo
        // A bound video shows the play and delete icons, hides the add icon, and fixes the card at
        // 180 by 250 dp.
        if (trendVideo != null) {
            setVisible()
            ivTrendVedioPlayiew.quickVisible(true)
            tvTrendVedioDeleteView.quickVisible(true)
            tvTrendVedioAddiew.quickVisible(false)
            val layoutParams = cardTrendVedioView.layoutParams
            layoutParams.width = ViewUtils.dpToPx(180f)
            layoutParams.height = ViewUtils.dpToPx(250f)
            cardTrendVedioView.layoutParams = layoutParams
            // The image load is posted, so it runs from the view's message queue after this method
            // returns.
            ivTrendVedioImage.post {
                LZImageLoader.getInstance().displayImage(trendVideo.thumbnail, ivTrendVedioImage)
            }
        } else {
            // A null video hides the whole view instead of showing an add state.
            setGone()
        }
    }

    /**
     * Only onVedioPlay receives the bound video; add and delete carry no data.
     */
    public interface OnPublicTrendVedioViewListenter {
        public fun onVedioAdd()
        public fun onVedioPlay(trendVideo: TrendVideo)
        public fun onVedioDelete()
    }
}
