/*
 * Renders an immersive feed item with a horizontally scrolling image list, an optional voice clip
 * and a page indicator. The base class calls the three setup methods to inflate bindings into its
 * containers. bindData then fills the image list, the indicator count and the voice bar, and
 * prepares the audio URL. Scroll callbacks map the raw list position to an image index with a
 * wrapped modulo, which drives the indicator, and they post a swipe-enable event on the EventBus
 * when the list snaps or settles. onPause and resumePlayback stop and restart both the images and
 * the audio through playerViewModel, and the progress listener is attached only while the item is
 * resumed.
 */
package com.zentezo.zalnera.trend.ui.adapter.holder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.databinding.TrendItemViewImmersiveIndicatorBinding
import com.zentezo.zalnera.trend.databinding.TrendItemViewImmersivePicAndVoiceBinding
import com.zentezo.zalnera.trend.databinding.TrendItemViewImmersivePicAndVoiceNameBinding
import com.zentezo.zalnera.trend.events.TrendImmersiveSwipeEnableChangeEvent
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getFirstChildView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.widget.RecyclerItemClickListener
import org.greenrobot.eventbus.EventBus

/**
 * 图片+声音
 */
class TrendImmersivePicAndVoiceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : BaseImmersiveTrendItemView(context, attrs, defStyleAttr,defStyleRes) {

    /**
     * The setup methods assign these three bindings, and reading one before its setup method has
     * run throws, so every other method assumes setup happened first.
     */
    private lateinit var contentVb: TrendItemViewImmersivePicAndVoiceBinding
    private lateinit var indicatorVb: TrendItemViewImmersiveIndicatorBinding
    private lateinit var mediaNameVb: TrendItemViewImmersivePicAndVoiceNameBinding

    /**
     * Lazy so the layout manager is read only on the first scroll, after contentVb exists; the
     * cast throws if the list uses a layout manager that is not a LinearLayoutManager.
     */
    private val linearLayoutManagerLazy = lazy {
        MethodTracer.i(37890)
        val layoutManager = contentVb.rvTrendPhotos.layoutManager as LinearLayoutManager
        MethodTracer.o(37890)
        layoutManager
    }

    /**
     * Turns player progress into the value shown by the voice bar countdown, using integer
     * division by 1000. Clips shorter than 1000 are padded up to 1000 so the countdown starts at
     * 1: duration 800 and progress 0 give (800 + 200) / 1000 = 1, and progress 300 gives 700 /
     * 1000 = 0. Longer clips get no padding: duration 5000 and progress 1200 give 3800 / 1000 = 3.
     */
    private val progressListenerLazy = lazy {
        MethodTracer.i(37898)
        val listener: (Int, Int) -> Unit =
            { progress: Int, duration: Int ->
                MethodTracer.i(37896)
                val delta = if (duration < 1000) {
                    1000 - duration
                } else {
                    0
                }
                mediaNameVb.voiceBarView.updateCountDown((duration - progress + delta) / 1000)
                MethodTracer.o(37896)
            }
        MethodTracer.o(37898)
        listener
    }

    /**
     * Only states 3 and 2004 change the voice bar; the player can report other states, and they
     * are ignored.
     */
    private val playStateListenerLazy = lazy {
        MethodTracer.i(37894)
        val listener : (Int) -> Unit = { state ->
            MethodTracer.i(37892)
            when (state) {
                3 -> {
                    mediaNameVb.voiceBarView.startPlayback()
                }

                2004 -> {
                    mediaNameVb.voiceBarView.showPausedState()
                }
            }
            MethodTracer.o(37892)
        }
        MethodTracer.o(37894)
        listener
    }

    private val linearLayoutManager by linearLayoutManagerLazy

    private val progressListener by progressListenerLazy

    private val playStateListener by playStateListenerLazy

    /**
     * Guards initAdapter, because bindData runs on every rebind and the touch and scroll listeners
     * must be attached only once per view.
     */
    private var initialized = false

    private fun initAdapter() {
        MethodTracer.i(37907)
        if (initialized) {
            MethodTracer.o(37907)
            return
        }
        initialized = true
        contentVb.rvTrendPhotos.apply {
            addOnItemTouchListener(RecyclerItemClickListener(
                    context,
                    contentVb.rvTrendPhotos,
                    { _, _, _ ->
                        MethodTracer.i(37882)
                        togglePause()
                        MethodTracer.o(37882)
                    },
                    { _, _, _, e ->
                        MethodTracer.i(37884)
                        handleDoubleClick(e.x, e.y)
                        MethodTracer.o(37884)
                    }
            ))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    MethodTracer.i(37886)
                    // With one image or none there is nothing to page through, so the indicator
                    // and the swipe state are left alone.
                    if (!hasMultipleImages()) {
                        MethodTracer.o(37886)
                        return
                    }
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            val imgListSize = trendInfo.trendImages.orEmpty().size
                            val firstCompletelyVisibleItemPosition =
                                contentVb.rvTrendPhotos.getSnapViewPosition() ?: run {
                                    MethodTracer.o(37886)
                                    return
                                }

                            // Snapped positions can fall outside 0 to size - 1, and adding size
                            // before the second modulo also folds negative ones: with 3 images,
                            // position 7 selects 1 and position -1 selects 2.
                            val positiveModequote =
                                (firstCompletelyVisibleItemPosition % imgListSize + imgListSize) % imgListSize
                            indicatorVb.indicatorView.setSelected(positiveModequote)
                            updateSwipeEnable()
                        }

                        // Settling also refreshes the swipe state, so the event goes out before
                        // the scroll stops.
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            updateSwipeEnable()
                        }
                    }
                    MethodTracer.o(37886)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    MethodTracer.i(37887)
                    if (!hasMultipleImages()) {
                        MethodTracer.o(37887)
                        return
                    }
                    val size = trendInfo.trendImages.orEmpty().size
                    var firstVisibleItemPosition =
                        linearLayoutManager.findFirstVisibleItemPosition()
                    val firstVisibleView =
                        linearLayoutManager.findViewByPosition(firstVisibleItemPosition) ?: run {
                            MethodTracer.o(37887)
                            return
                        }
                    // Falls back to the child's width while the RecyclerView reports a width of
                    // zero, so the ratio below never divides by zero.
                    val width = recyclerView.width.takeIf { it > 0 } ?: firstVisibleView.width
                    val start = firstVisibleView.left

                    // Ratio is how far the swipe has moved toward the next page. With width 1000
                    // and left -300, the first visible page 4 gets ratio 0.3. With left 200 the
                    // previous page is partly in view, so the result is page 3 with ratio 1 - 0.2
                    // = 0.8.
                    val (position, ratio) = if (start <= 0) {
                        //右滑动画 start 从0 开始
                        firstVisibleItemPosition to ((-start).toFloat() / width).coerceIn(
                            0f,
                            1f
                        )
                    } else {
                        //左滑动画 start 从 width 到 0
                        (
                            firstVisibleItemPosition - 1) to ((start.toFloat() / width).let { 1f - it }
                            .coerceIn(0f, 1f)
                            )
                    }

                    // Position becomes -1 when item 0 is first visible with a positive left, so it
                    // is clamped to 0 before wrapping.
                    val actualPosition = (if (position >= 0) position else 0)
                    val positiveModequote = (actualPosition % size + size) % size
                    indicatorVb.indicatorView.updateProgress(positiveModequote, ratio)
                    MethodTracer.o(37887)
                }
            })
        }
        MethodTracer.o(37907)
    }

    /**
     * 检查是否有多张图片
     */
    private fun hasMultipleImages(): Boolean {
        MethodTracer.i(37911)
        val hasMultiple = (trendInfo.trendImages?.size ?: 0) > 1
        MethodTracer.o(37911)
        return hasMultiple
    }

    /**
     * 更新左右滑动可用性
     */
    private fun updateSwipeEnable() {
        MethodTracer.i(37910)
        if (!hasMultipleImages()) {
            MethodTracer.o(37910)
            return
        }
        // Swiping is reported as enabled only when the snapped position is a multiple of the image
        // count. With 3 images, position 6 posts true and position 4 posts false. No snapped child
        // counts as position 0.
        val imgListSize = trendInfo.trendImages.orEmpty().size
        val firstCompletelyVisibleItemPosition =
            contentVb.rvTrendPhotos.getSnapViewPosition() ?: 0
        val positiveModequote = firstCompletelyVisibleItemPosition % imgListSize
        EventBus.getDefault()
            .post(TrendImmersiveSwipeEnableChangeEvent(positiveModequote == 0))
        MethodTracer.o(37910)
    }

    override fun bindData(data: TrendInfo, position: Int) {
        MethodTracer.i(37906)
        super.bindData(data, position)
        // Listeners are attached on the first bind, and later binds return early.
        initAdapter()
        //数量 指示器统计
        val images = data.trendImages
        contentVb.rvTrendPhotos.setData(images)
        indicatorVb.indicatorView.setCount(images.orEmpty().size)
        //从指定图片开始显示
        val startPosition = data.localExtra?.imagePosition ?: 0
        if (startPosition > 0) {
            contentVb.rvTrendPhotos.scrollToPosition(startPosition)
        }
        // The voice bar shows the raw clip duration until the progress listener takes over in
        // resumePlayback.
        data.trendAudio?.let {
            mediaNameVb.voiceBarView.setVisible()
            mediaNameVb.voiceBarView.updateCountDown(it.duration)
        } ?: run {
            mediaNameVb.voiceBarView.setGone()
        }
        val audioUrl = trendInfo.trendAudio?.url.orEmpty()
        // Bind only prepares the audio; playback starts in resumePlayback or on a voice bar click.
        playerViewModel?.preparePlay(audioUrl)
        MethodTracer.o(37906)
    }


    override fun setupContentContainer(container: FrameLayout) {
        MethodTracer.i(37903)
        contentVb = TrendItemViewImmersivePicAndVoiceBinding.inflate(
            LayoutInflater.from(context), container, true
        )
        contentVb.rvTrendPhotos.isNestedScrollingEnabled = true
        MethodTracer.o(37903)
    }

    override fun setupIndicatorContainer(container: FrameLayout) {
        MethodTracer.i(37904)
        indicatorVb = TrendItemViewImmersiveIndicatorBinding.inflate(
            LayoutInflater.from(context), container, true
        )
        indicatorVb.indicatorView.setItemSpacing(8f.dp)
        MethodTracer.o(37904)
    }

    override fun setupMediaNameContainer(container: FrameLayout) {
        MethodTracer.i(37905)
        mediaNameVb = TrendItemViewImmersivePicAndVoiceNameBinding.inflate(
            LayoutInflater.from(context), container, true
        )
        mediaNameVb.voiceBarView.applyTheme(true)
        // 设置点击事件
        mediaNameVb.voiceBarView.getFirstChildView?.click {
            MethodTracer.i(37888)
            val audioUrl = trendInfo.trendAudio?.url.orEmpty()
            if (playerViewModel?.isPlaying(audioUrl) == true) {
                playerViewModel?.pause(audioUrl)
            } else {
                playerViewModel?.startPlay(audioUrl, null, playStateListener)
            }
            MethodTracer.o(37888)
        }
        MethodTracer.o(37905)
    }

    override fun onPause() {
        MethodTracer.i(37909)
        super.onPause()
        contentVb.rvTrendPhotos.pause()
        val url = trendInfo.trendAudio?.url.orEmpty()
        playerViewModel?.pause(url)
        // The progress listener is detached so that a paused item stops updating its countdown.
        playerViewModel?.setProgressListener(url, null)
        // Swiping is re-enabled whatever image is showing, so leaving the item mid-gallery does
        // not keep swipes blocked.
        EventBus.getDefault().post(TrendImmersiveSwipeEnableChangeEvent(true))
        MethodTracer.o(37909)
    }

    override fun resumePlayback() {
        MethodTracer.i(37908)
        super.resumePlayback()
        // An image list the user paused by tapping stays paused, but the audio below still
        // restarts.
        if (!isPauseByClick) {
            contentVb.rvTrendPhotos.resume()
        }
        // schedule runs only with more than one image; otherwise cancel is called on the list
        // instead.
        if (hasMultipleImages())
            contentVb.rvTrendPhotos.schedule()
        else
            contentVb.rvTrendPhotos.cancel()
        val url = trendInfo.trendAudio?.url.orEmpty()
        playerViewModel?.startPlay(url, null, playStateListener)
        playerViewModel?.setProgressListener(url, progressListener)
        // Recomputes the swipe state for the current snapped image, because onPause forced it to
        // enabled.
        updateSwipeEnable()
        MethodTracer.o(37908)
    }


}
