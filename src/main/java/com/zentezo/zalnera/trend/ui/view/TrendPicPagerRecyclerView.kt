/*
 * A horizontal image banner that snaps one page at a time and advances by itself on a main-thread
 * Handler every 3 seconds. With two or more images, the adapter reports Integer.MAX_VALUE items
 * and maps each position to an image by modulo, so advancing keeps wrapping through the list. The
 * scheduled and paused flags control the repeating scrollTask. schedule posts it unless paused or
 * already posted, and the task reposts itself while scheduled is true. Touch down cancels, touch
 * up or cancel reschedules, pause blocks scheduling until resume, and detaching cancels. Nothing
 * in the constructor starts the timer, so a caller must call schedule or resume.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.databinding.TrendImmesivePicsBannerBinding
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import kotlin.math.roundToInt

class TrendPicPagerRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  RecyclerView(context, attrs, defStyleAttr) {

  private val snapHelperLazy = lazy {
      MethodTracer.i(39188)
      val helper = PagerSnapHelper()
      MethodTracer.o(39188)
      helper
  }

  private val handlerLazy = lazy {
      MethodTracer.i(39186)
      val handler = Handler(Looper.getMainLooper())
      MethodTracer.o(39186)
      handler
  }
  /**
   * Delay before the first advance and between each later advance.
   */
  private var delayMillis = 3000L
  /**
   * True from schedule until cancel. It stops schedule from posting a second copy, and scrollTask
   * reads it to decide whether to repost.
   */
  private var scheduled = false
  /**
   * While true, schedule returns early, so a touch up does not restart the timer between pause and
   * resume.
   */
  private var paused = false

  private val snapHelper : PagerSnapHelper get() {
      MethodTracer.i(39190)
      val value = snapHelperLazy.value
      MethodTracer.o(39190)
      return value
      }

  private val myHandler : Handler get() {
      MethodTracer.i(39191)
      val value = handlerLazy.value
      MethodTracer.o(39191)
      return value
      }

  /**
   * setData casts the adapter to BannerAdapter, so it relies on the adapter set here not being
   * replaced.
   */
  init {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    adapter = BannerAdapter()
    snapHelper.attachToRecyclerView(this)
  }

  private inner class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

      private val dataLazy = lazy {
          MethodTracer.i(39176)
          val list = ArrayList<DetailImage>()
          MethodTracer.o(39176)
          list
      }

      private val data : ArrayList<DetailImage> get() {
          MethodTracer.i(39178)
          val value = dataLazy.value
          MethodTracer.o(39178)
          return value
      }

      inner class VH(vb: TrendImmesivePicsBannerBinding) :
        RecyclerView.ViewHolder(vb.root) {

        val binding = vb
      }

      override fun onCreateViewHolder(
        group: ViewGroup, viewType: Int
      ): RecyclerView.ViewHolder {
          MethodTracer.i(39183)
        val vh = createItemHolder(group, viewType)
          MethodTracer.o(39183)
        return vh
      }

      override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
          MethodTracer.i(39184)
        // Holders only come from createItemHolder, which always builds a VH.
        bindItem(holder as VH, position)
          MethodTracer.o(39184)
      }

      fun createItemHolder(group: ViewGroup, viewType: Int): VH {
          MethodTracer.i(39179)
        val binding =
          TrendImmesivePicsBannerBinding.inflate(LayoutInflater.from(group.context), group, false)
        val vh = VH(binding)
          MethodTracer.o(39179)
        return vh
      }

      /**
       * Replaces the whole list. Null or empty clears the banner, and notifyDataSetChanged rebinds
       * every visible page.
       */
      fun setItems(list: List<DetailImage>?) {
          MethodTracer.i(39182)
        data.clear()
        if(list != null){
          data.addAll(list)
        }
        notifyDataSetChanged()
          MethodTracer.o(39182)
      }

      override fun getItemCount(): Int {
          MethodTracer.i(39181)
          // Zero or one image gives the exact count, so there is no looping. Two or more give
          // Integer.MAX_VALUE positions, which bindItem folds back into range.
          val count = if (data.size <= 1) data.size else Integer.MAX_VALUE
          MethodTracer.o(39181)
          return count
      }

        fun bindItem(vh: VH, i: Int) {
            MethodTracer.i(39180)
            // Returning here also keeps the modulo below from dividing by zero.
            if (data.isEmpty()) {
                MethodTracer.o(39180)
                return
            }
            // With 3 images, position 7 shows image 7 % 3 = 1.
            val index = i % data.size
            val item = data[index]
            vh.binding.ivTrendPic.apply {
                layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                    // The aspect is taken as height per unit of width: an aspect of 1.25 on a 1080
                    // px wide screen gives a height of 1350 px.
                    height =
                        (item.aspect * ViewUtils.getScreenWidth(vh.binding.root.context)).roundToInt()
                }
            }
            GlideUtils.loadCircleCurrent(
                vh.binding.root.context,
                item.url,
                vh.binding.ivTrendPic,
                0,
                0
            )
            MethodTracer.o(39180)
        }

  }

  fun setData(trendImages: List<DetailImage>?) {
      MethodTracer.i(39193)
    (adapter as BannerAdapter?)?.setItems(trendImages)
      MethodTracer.o(39193)
  }

  override fun onTouchEvent(e: MotionEvent): Boolean {
      MethodTracer.i(39192)
    // Stopping on down keeps the timer from scrolling under the user's finger. Up or cancel
    // re-arms it. super still handles the drag and fling, and its result is returned.
    when(e.action){
      MotionEvent.ACTION_DOWN ->{
        cancel()
      }
      MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL ->{
        schedule()
      }
    }
    val result = super.onTouchEvent(e)
      MethodTracer.o(39192)
    return result
  }

  private val scrollTask = object : Runnable{
    override fun run() {
        MethodTracer.i(39185)
      val lm = layoutManager as? LinearLayoutManager
      if (lm == null) {
        MethodTracer.o(39185)
        return
      }
      val snapView = snapHelper.findSnapView(lm)
      // Falls back to the first visible position when the snap helper picks no view.
      val idx = snapView?.let { lm.getPosition(it) } ?: lm.findFirstVisibleItemPosition()
      // NO_POSITION arises when nothing is laid out. The task then skips scrolling but still
      // reposts if scheduled.
      if (idx != NO_POSITION) smoothScrollToPosition(idx + 1)
      // A cancel during this run clears scheduled, so the chain ends here.
      if (scheduled) myHandler.postDelayed(this, delayMillis)
      MethodTracer.o(39185)
    }
  }

  /**
   * Clearing the flag also stops a task that is already running from reposting itself.
   */
  fun cancel() {
      MethodTracer.i(39195)
    scheduled = false
    myHandler.removeCallbacks(scrollTask)
      MethodTracer.o(39195)
  }

  fun pause() {
      MethodTracer.i(39197)
    paused = true
    cancel()
      MethodTracer.o(39197)
  }

  fun resume() {
      MethodTracer.i(39196)
    paused = false
    schedule()
      MethodTracer.o(39196)
  }

  fun schedule() {
      MethodTracer.i(39194)
    if (paused) {
        MethodTracer.o(39194)
        return
    }
    if (scheduled) {
          MethodTracer.o(39194)
          return
      }
    scheduled = true
    // Removing before posting leaves at most one pending copy of the task.
    myHandler.removeCallbacks(scrollTask)
    myHandler.postDelayed(scrollTask, delayMillis)
      MethodTracer.o(39194)
  }

  fun getSnapView(): View? {
      MethodTracer.i(39199)
    // Returns null when the snap helper picks no child.
    val view = snapHelper.findSnapView(layoutManager)
      MethodTracer.o(39199)
    return view
  }

  fun getSnapViewPosition(): Int? {
      MethodTracer.i(39198)
    // Null when there is no snap view; otherwise this is the adapter position, which can run far
    // past the image count.
    val snapView = getSnapView() ?: return null
      val snapViewPosition = layoutManager?.getPosition(snapView)
      MethodTracer.o(39198)
      return snapViewPosition
  }

  override fun onDetachedFromWindow() {
      MethodTracer.i(39200)
    super.onDetachedFromWindow()
    // paused is left unchanged, so after reattaching the timer stays off until schedule, resume or
    // a touch up.
    cancel()
      MethodTracer.o(39200)
  }
}
