/*
 * Hosts exactly one seat child view, picked by position. Position 0 gets a MiddleFunSeatItemView
 * fed with an InteractiveBigSeat copy of the seat; every other position gets a
 * NormalFunSeatItemView fed with an InteractiveModeSeat copy. When the needed kind changes, the
 * old child is removed and its field is set to null, so after bindSeat at most one of the two
 * fields is non-null. Touches go through a GestureDetector that sends double taps and confirmed
 * single taps to the registered listeners. setData only delegates to bindSeat.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.bean.InteractiveBigSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.InteractiveModeSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomDoubleClickLayout;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.listeners.live.ILiveSeatSingleClickLayout;
import com.dorvinia.cylavik.lzlogan.Logz;

import javax.annotation.Nullable;

/**
 * 玩法模式
 *
 */
public class InteractiveSeatItemView extends ConstraintLayout implements ILiveSeatSingleClickLayout, ICustomLayout,
        ICustomDoubleClickLayout, IItemView<LiveFunSeat> {

    /**
     * Non-null only while this cell shows the position-0 child; it is set to null when the cell
     * switches to the normal child.
     */
    public MiddleFunSeatItemView middleSeatView; //大玩法模式的座位

    private NormalFunSeatItemView normalSeatView;//小玩法模式座位

    private GestureDetector gestureDetector;

    private OnDoubleClickListener doubleClickListener;

    private ILiveSeatSingleClickLayout.OnLiveSeatSingleCLickListener singleClickListener;


    public InteractiveSeatItemView(Context context) {
        super(context);
        // Lets the children draw outside this layout's bounds.
        setClipChildren(false);
        initView(context);
    }



    public InteractiveSeatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        initView(context);
    }

    public InteractiveSeatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        initView(context);
    }


    /**
     * 单击和双击处理
     */
    private void initView(Context context) {
        MethodTracer.i(19121);
        // onSingleTapConfirmed fires only after the double-tap timeout passes with no second tap,
        // so one double tap never also triggers the single-click listener.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                MethodTracer.i(19119);
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick(InteractiveSeatItemView.this);
                }
                MethodTracer.o(19119);
                return true;
            }


            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                MethodTracer.i(19120);
                if (singleClickListener != null) {
                    singleClickListener.onClick(InteractiveSeatItemView.this);
                }
                MethodTracer.o(19120);
                return true;
            }

        });
        MethodTracer.o(19121);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(19122);
        // Every event goes to both the detector and the default handling; the event counts as
        // handled if either returns true.
        boolean detectedUp = gestureDetector.onTouchEvent(event);
        boolean mainTouch = super.onTouchEvent(event);
        boolean tag = detectedUp || mainTouch;
        MethodTracer.o(19122);
        return tag;
    }


    public void bindSeat(int position, LiveFunSeat seat) {
        MethodTracer.i(19123);
        /****
         *
         * 中间只放一个
         *
         */
        if (position == 0) {
            // The middle child is reused on later binds at position 0 and is only built when it is
            // missing.
            if (middleSeatView == null) {
                // Removing the old children first keeps a single child in this layout.
                clearChildViews();
                normalSeatView = null;
                middleSeatView = new MiddleFunSeatItemView(getContext());
                addView(middleSeatView);
            }
            // A new InteractiveBigSeat is filled from the seat on each bind, so the child never
            // holds the caller's LiveFunSeat itself.
            InteractiveBigSeat interactiveBigSeat = new InteractiveBigSeat();
            LiveFunSeatDataTranslate.copyFrom(interactiveBigSeat, seat);
            middleSeatView.bindData(position, interactiveBigSeat);
        } else {
            /****
             *
             * 其他放普通小玩法
             *
             */

            if (normalSeatView == null) {
                clearChildViews();
                middleSeatView = null;
                normalSeatView = new NormalFunSeatItemView(getContext());
                addView(normalSeatView);
            }

            InteractiveModeSeat interactiveModeSeat = new InteractiveModeSeat();
            LiveFunSeatDataTranslate.copyFrom(interactiveModeSeat, seat);
            normalSeatView.renderSeat(position, interactiveModeSeat);
        }

        // Runs after either branch, so the pat effect is consumed once: binding the same seat
        // object again finds these fields cleared, with the animation set to an empty string
        // rather than null.
        seat.relationPatEffectInfo = null;
        seat.relationPatAnimation = "";

        MethodTracer.o(19123);
    }

    private void clearChildViews() {
        MethodTracer.i(19124);
        // Logs and removes only when there is something to remove.
        if (getChildCount() > 0) {
            Logz.tag("InteractiveSeatA").d(" removeView------>");
            removeAllViews();
        }
        MethodTracer.o(19124);
    }


    @Override
    public void setData(int position, LiveFunSeat data) {
        MethodTracer.i(19125);
        bindSeat(position, data);
        MethodTracer.o(19125);
    }


    @Nullable
    public ILiveFunSeatView getFunSeatItemView() {
        // Prefers the normal child; returns null before the first bindSeat.
        return normalSeatView != null ? normalSeatView : middleSeatView;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    @Override
    public int getLayoutId() {
        // Returns no layout resource, because the children are created in code in bindSeat.
        return 0;
    }

    @Override
    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    @Override
    public void setOnLiveSeatSingleClickListener(@NonNull OnLiveSeatSingleCLickListener listener) {
        singleClickListener = listener;
    }

}
