/*
 * A quantity stepper that holds a count from 1 to 999 and shows it between a minus and a plus
 * button. Touches on either button go to handleAction. A quick tap steps once on release. Holding
 * a button starts a background loop that posts one step to the UI thread every 250 ms until the
 * press ends or a limit is reached. Every change goes through the mCount setter, which drops
 * out-of-range values, refreshes the icons and enabled states, and notifies the listener.
 */
package zalnera.kotlin.profile.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.R
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor
import com.dorvinia.cylavik.sdk.platformtools.thread.ThreadPoolHelper
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerExecutorRunner

class ControlAmountView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var decrementButton: ImageView? = null
    private var incrementButton: ImageView? = null
    private var countView: TextView? = null
    /**
     * Shared by the touch handler on the UI thread and the repeat loop on a background thread. It
     * is cleared on up, on cancel, or when the count reaches 1 or 999.
     */
    private var pressing = false
    /**
     * Time of the latest ACTION_DOWN. It also acts as a press token: a repeat loop started by an
     * earlier press stops once a newer press overwrites this value.
     */
    private var pressStartTime: Long = 0
    private var countChangeListener: OnCountChangeListener? = null
    /**
     * Used both as the hold threshold that separates a tap from a hold and as the interval between
     * repeated steps.
     */
    private val longPressDelay = 250L // ms

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.view_control_amout, this)
        gravity = Gravity.CENTER_VERTICAL
        decrementButton = findViewById(R.id.ca_reduce)
        incrementButton = findViewById(R.id.ca_plus)
        countView = findViewById(R.id.ca_count)
        setBackgroundResource(R.drawable.shape_skill_count_bg)
        ShapeBuilder.create(0)
                .topLeftRadius(4f)
                .bottomLeftRadius(4f)
                .solidColor(R.color.color_f7f9fa)
                .into(decrementButton)
        ShapeBuilder.create(0)
                .topRightRadius(4f)
                .bottomRightRadius(4f)
                .solidColor(R.color.color_f7f9fa)
                .into(incrementButton)
        // Sets the first text and the disabled minus icon. No listener can be attached yet, so
        // this change is never reported.
        mCount = 1

        // Returning true consumes the whole gesture, so down, up and cancel all reach
        // handleAction.
        decrementButton?.setOnTouchListener self@{v: View?, event: MotionEvent? ->
            if(event != null) {
                handleAction(event, false)
                return@self true
            }
            return@self false
        }

        incrementButton?.setOnTouchListener self@{v: View?, event: MotionEvent? ->
            if(event != null) {
                handleAction(event, true)
                return@self true
            }
            return@self false
        }
    }

    /**
     * b selects the direction: true steps up, false steps down.
     */
    private fun handleAction(event: MotionEvent, b: Boolean) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            pressStartTime = System.currentTimeMillis()
            pressing = true
            // The loop compares against this copy, so a new press, which changes pressStartTime,
            // ends an older loop.
            val start = pressStartTime
            // While the button is held, keep stepping the count after each delay
            TriggerExecutorRunner.run(TriggerExecutor {
                // If the button is released within the first 250 ms, pressing is already false and
                // the loop never steps; the ACTION_UP branch handles that tap.
                Thread.sleep(longPressDelay)
                while (pressing && pressStartTime == start) {
                    try {
                        // The step is posted because mCount updates views, and views must be
                        // touched on the UI thread.
                        this.post {
                            if (b) {
                                mCount++
                            } else {
                                mCount--
                            }
                        }
                        Thread.sleep(longPressDelay)
                    } catch (e: Exception) {
                    }
                }
                false
            }, ThreadPoolHelper.getBackgroundExecutor())
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            pressing = false
        } else if (event.action == MotionEvent.ACTION_UP) {
            pressing = false
            // Example: a release after 120 ms gives one step here. A release after 600 ms adds
            // nothing here, because the loop already stepped at about 250 ms and 500 ms.
            if (System.currentTimeMillis() - pressStartTime < longPressDelay) {
                this@ControlAmountView.post {
                    if (b) {
                        mCount++
                    } else {
                        mCount--
                    }
                }
            }
        }
    }

    private var count = 1 // 最小份数
    var mCount: Int
        get() {
            return count
        }
        set(value) {
            // Out-of-range values are ignored rather than clamped. Decrementing at 1 tries 0,
            // which does nothing.
            if (value in 1..999) {
                countView?.text = value.toString()
                decrementButton?.setImageResource(if (value == 1) R.drawable.icon_skill_count_reduce_unable else R.drawable.icon_skill_count_reduce_nor)
                incrementButton?.setImageResource(if (value == 999) R.drawable.icon_skill_count_plus_unable else R.drawable.icon_skill_count_plus_nor)
                decrementButton?.isEnabled = value != 1
                incrementButton?.isEnabled = value != 999
                // Stops an active hold loop as soon as a limit is reached.
                if (value == 1 || value == 999) pressing = false
                // The listener runs before count is updated, so reading mCount inside the callback
                // still returns the previous value.
                countChangeListener?.onCountChange(value)
                count = value // 不能小于最小份数
            }
        }

    fun setOnCountChangeListener(listener: OnCountChangeListener) {
        countChangeListener = listener
    }

    interface OnCountChangeListener {
        fun onCountChange(count: Int)
    }
}
