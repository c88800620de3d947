/*
 * Surround-sound control. The user drags a speaker icon around a ring centred in the view. The
 * icon's distance from the centre becomes a range from 0 to 1.3, and its direction becomes an
 * angle. Both are reported through the listener. A tap on the icon reports a recording click
 * instead, and the exit button posts an AsmrExitEvent. Each placement moves the icon and also
 * calls ASMRControlView.setPosition, so the drawn circle and ripple follow the icon. The first
 * onDraw sets the starting position once, after the view has its real size.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.events.AsmrExitEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 环绕控制之中的大控件，分层包括：
 * 中间有提示文字或者按钮显示
 * 外边环绕一个透明圆效
 * 最外层为环绕控制控件，由背景扩散动画和一个居中圆形组成，其运动区域限制在外圈透明圆区域
 */
public class ASMRViewWrapper extends RelativeLayout {
    /**
     * Receives taps and parameter changes and is asked for the recording state; every use checks
     * it for null first.
     */
    ASMRControlViewListener listener; // 环绕控制状态监听

    ImageView speakerIcon = null; // 背景的mic图标
    ASMRControlView controlView = null; // 环绕控制控件，由背景扩散动画和一个居中圆形组成
    TextView exitButton = null; // 退出环绕界面按钮
    boolean positioned = false; // 是否已完成初始定位
    View guideView = null; // 弹出提示界面时的提示
    /**
     * Distance of the icon from the centre after clamping to the ring. setPosition(float) reuses
     * it, and it stays 20 until the first PointF placement.
     */
    float ringRadius = 20; // 当前位置所在圆环的半径
    /**
     * Degrees measured clockwise from straight up: 0 is top, 90 right, 180 bottom and 270 left.
     * The default of 270 matches the left-of-centre start used by resetPosition.
     */
    float angle = 270; // 当前位置的环绕角度
    /**
     * 0 when the icon sits on the inner ring and 1.3 when it sits on the outer ring.
     */
    float range = 0.25f; // 当前的环绕强度（0——1.3）
    boolean liveMode = false; // 是否为直播界面中的环绕界面
    boolean dragging = false; // 环绕控制是否正在拖动中
    /**
     * Set on each ACTION_DOWN; ACTION_MOVE compares against it to decide when a press becomes a
     * drag.
     */
    long touchDownTime = 0; // 按下的时间，用于判断是否为拖动

    public interface ASMRControlViewListener {
        void onASMRControlRecordingClicked();
        void onASMRParamChanged(float angle, float range);
        boolean getRecordingState(); // 获取当前录音的状态
    }

    public ASMRViewWrapper(Context context) {
        super(context);

        initViews();
    }

    public ASMRViewWrapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public ASMRViewWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public float getAngle(){
        return angle;
    }

    public float getRange(){
        return range;
    }

    public void setASMRControlViewListener(ASMRControlViewListener listener) {
        this.listener = listener;
    }

    /**
     * Picks one of two exit buttons from the layout and styles it for the mode. The button is left
     * hidden here, and exitButton stays null until this method is called.
     */
    public void setIsLiveMode(boolean liveMode) {
        this.liveMode = liveMode;

        if(liveMode) {
            exitButton = (TextView)findViewById(R.id.tv_exit_asmr_left);
            exitButton.setVisibility(View.GONE);
            exitButton.setBackgroundResource(R.drawable.lizhi_live_asmr_exit_button);
            exitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ccffffff));
            exitButton.setText(getContext().getString(R.string.live_asmr_collapse));
            controlView.setCircleColor(R.color.color_20_ffffff);
        } else {
            exitButton = (TextView)findViewById(R.id.tv_exit_asmr);
            exitButton.setVisibility(View.GONE);
            exitButton.setBackgroundResource(R.drawable.lizhi_record_asmr_exit_button_selector);
            exitButton.setText(getContext().getString(R.string.record_asmr_exit));
            exitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000_30));
            controlView.setCircleColor(R.color.color_000000_5);
        }
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The same event is posted in both modes; the button itself holds no other action.
                EventBus.getDefault().post(new AsmrExitEvent(false));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The icon image is chosen from the listener's state, so setting the listener first lets
        // this show the recording image.
        if(listener!=null && listener.getRecordingState()) {
            // 当前麦克风是接打开的状态，直接换不同的麦克风图片
            if(liveMode) {
                speakerIcon.setImageResource(R.drawable.ic_live_asmr_recording);
            } else {
                speakerIcon.setImageResource(R.drawable.ic_asmr_recording);
            }
        } else {
            speakerIcon.setImageResource(R.drawable.ic_asmr_pause_record);
        }
    }
    /*******************************************************************************************
     * 初始化界面、控件大小、各类工具变量 控件大小随机型改变
     *******************************************************************************************/
    private void initViews() {
        inflate(getContext(), R.layout.layout_asmr_wrapper, this);
        controlView = findViewById(R.id.v_asmr_control);
        speakerIcon = findViewById(R.id.iv_speaker);

        guideView = findViewById(R.id.guideTextView);

        setWillNotDraw(false);

        // Chooses the icon image from the recording state, following the same rule as
        // setIsLiveMode and setRecordingState.
        if(listener!=null && listener.getRecordingState()) {
            // 当前麦克风是接打开的状态，直接换不同的麦克风图片
            if(liveMode) {
                speakerIcon.setImageResource(R.drawable.ic_live_asmr_recording);
            } else {
                speakerIcon.setImageResource(R.drawable.ic_asmr_recording);
            }
        } else {
            speakerIcon.setImageResource(R.drawable.ic_asmr_pause_record);
        }
    }

    /**
     * The icon image and the ripple animation change together, so the ripple runs only while
     * recording.
     */
    public void setRecordingState(boolean isRecording){
        if(isRecording){
            if(liveMode) {
                speakerIcon.setImageResource(R.drawable.ic_live_asmr_recording);
            } else {
                speakerIcon.setImageResource(R.drawable.ic_asmr_recording);
            }
            controlView.startRipple();
        } else {
            speakerIcon.setImageResource(R.drawable.ic_asmr_pause_record);
            controlView.stopRipple();
        }
    }

    /*******************************************************************************************
     * 是否显示提示信息
     *******************************************************************************************/
    public void setShowGuide(boolean show){
        // 设置环绕控件控制引导界面的弹出与隐藏
        if(show) {
            guideView.setVisibility(View.VISIBLE);
        } else {
            guideView.setVisibility(View.GONE);
        }
    }
    /*******************************************************************************************
     * 以下为几类基本事件监听
     *******************************************************************************************/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean hit;
        switch(event.getAction()) {
            // A new press hides the guide, clears any drag from the previous gesture and starts
            // the timer.
            case MotionEvent.ACTION_DOWN:
                setShowGuide(false); // 隐藏提示
                dragging = false;
                touchDownTime = System.currentTimeMillis();

                {
                    Rect speakerIconRect = new Rect();
                    speakerIcon.getHitRect(speakerIconRect);

                    // Hit-tests against the icon's current bounds in this view's coordinates,
                    // which follow the icon as it moves.
                    hit = speakerIconRect.contains((int) event.getX(), (int) event.getY());
                }
                // 只有按在图标上才继续接收后续事件
                return hit;
            case MotionEvent.ACTION_MOVE:
            {
                Rect speakerIconRect = new Rect();
                speakerIcon.getHitRect(speakerIconRect);

                // A press becomes a drag once a move arrives more than 200 ms after the press. For
                // example, a move at 250 ms drags even if the finger stayed on the icon.
                if (System.currentTimeMillis() - touchDownTime > 200) {
                    dragging = true;
                }

                // A move that leaves the icon's bounds also starts a drag, even within the first
                // 200 ms.
                if (!dragging && !speakerIconRect.contains((int) event.getX(), (int) event.getY())) {
                    dragging = true;
                }

                // Once dragging, the icon follows the finger but is clamped to the ring by
                // setPosition.
                if (dragging) {
                    setPosition(new PointF(event.getX(), event.getY()));
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                // A gesture that never became a drag counts as a tap. Without any move event, a
                // long still press still counts as a tap, because the 200 ms check runs only on
                // moves.
                if(!dragging && listener != null) {
                    listener.onASMRControlRecordingClicked();
                }
                break;
        }

        return true;
    }

    /*******************************************************************************************
     * 以下为绘图、布局变化相关函数
     *******************************************************************************************/
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs once, on the first draw, when the view and icon have real sizes. After that the
        // positioned flag keeps redraws, including the one resetPosition requests, from undoing
        // the user's drag.
        if(!positioned) {
            // 只定位一次，以后的位置变化由用户手动控制
            resetPosition();
            // 初始化提示位置：位于图标下方并水平居中
            guideView.setX(speakerIcon.getX() + speakerIcon.getWidth() / 2.0f - guideView.getWidth() / 2.0f);
            // Places the guide centred horizontally on the icon and offset downward from the
            // icon's top by the icon's width.
            guideView.setY(speakerIcon.getY() + speakerIcon.getWidth());

            positioned = true;
        }
    }

    /**
     * Places the icon at the given angle on a circle of radius this.ringRadius. It changes neither
     * range nor the ring radius and does not call the listener.
     */
    public void setPosition(float angle){
        float ringMaxRadius = (float)(getWidth()>getHeight() ? getHeight():getWidth()) / 2.0f - speakerIcon.getWidth() / 2.0f; // 整个圈的最大半径是通过预算得来的
        float ringMinRadius = ringMaxRadius / 2.0f;
        float ringRadius = this.ringRadius;
        float x = 0.0f;
        float y = 0.0f;

        // Screen y grows downward, hence the minus sign. Angle 0 gives (0, -r), straight up, and
        // angle 90 gives (r, 0), to the right.
        y =  (float)-(ringRadius * Math.cos(Math.toRadians(angle)));
        x = (float)(ringRadius * Math.sin(Math.toRadians(angle)));

        PointF center = new PointF((float)getWidth() / 2.0f, (float)getHeight() / 2.0f);
        PointF positionRaw = new PointF(center.x + x, center.y + y);

        speakerIcon.setX(positionRaw.x - speakerIcon.getWidth() / 2.0f);
        speakerIcon.setY(positionRaw.y - speakerIcon.getHeight() / 2.0f);

        controlView.setPosition(positionRaw);
        // Java's % keeps the sign, so 450 becomes 90 but -90 stays -90.
        this.angle = angle%360.0f;
        invalidate();
    }

    // 将控制点重置到中心左侧的初始位置
    public void resetPosition(){
        // Example for a 600x800 view with a 100-pixel icon: max is 300 - 50 = 250, min is 125, and
        // x = 300 - 125 - 62.5 = 112.5. The icon therefore starts 187.5 pixels left of centre,
        // midway between the rings.
        float ringMaxRadius = (float)(getWidth()>getHeight() ? getHeight():getWidth()) / 2.0f - speakerIcon.getWidth() / 2.0f; // 整个圈的最大半径是通过预算得来的
        float ringMinRadius =ringMaxRadius/2;

        // getWidth() / 2 and getHeight() / 2 are integer divisions, so odd sizes round the centre
        // down here.
        float  x = getWidth() / 2 - ringMinRadius - (ringMaxRadius - ringMinRadius) / 2;

        PointF contentPoint = new PointF(x, getHeight() / 2);

        // Goes through the clamping path, so a set listener is told the start values; in the
        // example above these are angle 270 and range 0.65.
        setPosition(contentPoint);
    }
    /*******************************************************************************************
     * 设置该子控件在父控件中的位置。 对应的下一步就是重置clip区域
     *******************************************************************************************/
    private void setPosition(PointF point) {

        /**
         * 拖动点被限制在内圈与外圈之间的圆环中
         */

        float ringMaxRadius = (float)(getWidth()>getHeight() ? getHeight():getWidth()) / 2.0f - speakerIcon.getWidth() / 2.0f; // 整个圈的最大半径是通过预算得来的
        // The outer radius is half the shorter side minus half the icon width, which keeps the
        // whole icon inside the view. The inner radius is half of that; for example, 250 and 125
        // for a 600x800 view with a 100-pixel icon.
        float ringMinRadius =ringMaxRadius/2;
        float ringRadius = ringMaxRadius;

        PointF center = new PointF((float)getWidth() / 2.0f, (float)getHeight() / 2.0f);


        // 由于Android中的坐标角度是水平固定为0度，y垂直向上是-90度，y垂直向下是90度！！！它就不是数学计算中的角度了！坑人对吧
        // 为了符合我们正常人的思维，我们还是要参考一下数学计算中的角度：右是0度，下是90度，上是270度！
        float distance = (float)Math.sqrt(Math.pow(center.x - point.x, 2) + Math.pow(center.y - point.y, 2));
        float x = 0.0f;
        float y = 0.0f;

        PointF positionRaw = new PointF();

        // 计算当前位置，以决定向上归一
        if(distance > ringMaxRadius) {
            // 超过外圈，拖动点不超过外圈
            x = center.x + (point.x - center.x) * ringMaxRadius / distance;
            // Scales the touch vector down onto the outer ring. With centre (300,400), max 250 and
            // touch (300,0) at distance 400, y = 400 - 400 * 250 / 400 = 150, giving the point
            // (300,150).
            y = center.y + (point.y - center.y) * ringMaxRadius / distance;

            positionRaw.x = x;
            positionRaw.y = y;
        } else if(distance < ringMinRadius) {
            // 超过内圈，拖动点不超过内圈
            x = center.x + (point.x - center.x) * ringMinRadius / distance;
            // Scales the touch vector up onto the inner ring, keeping its direction.
            y = center.y + (point.y - center.y) * ringMinRadius / distance;

            // At the exact centre the direction is undefined and the division above is by zero,
            // so the point is placed on the inner ring at the current angle.
            if(point.x - center.x == 0 && point.y - center.y == 0) {
                // 在最中心，无法计算方向
                x = center.x + (float)(ringMinRadius * Math.sin(Math.toRadians(angle)));
                y = center.y - (float)(ringMinRadius * Math.cos(Math.toRadians(angle)));
            }
            positionRaw.x = x;
            positionRaw.y = y;
        } else {
            // 在内圈与外圈之间，拖动点即为当前点
            positionRaw = point;
        }

        // Clamps the stored radius into [ringMinRadius, ringMaxRadius], so range stays within 0 to
        // 1.3.
        ringRadius = distance > ringMaxRadius ? ringMaxRadius : distance;
        ringRadius = ringRadius < ringMinRadius ? ringMinRadius : ringRadius;
        this.ringRadius = ringRadius;

        speakerIcon.setX(positionRaw.x - speakerIcon.getWidth() / 2.0f);
        speakerIcon.setY(positionRaw.y - speakerIcon.getHeight() / 2.0f);

        controlView.setPosition(positionRaw);

        // angle and range are updated only inside this block, so without a listener getAngle and
        // getRange keep their previous values.
        if(listener != null) {
            // Linear map from the ring width to 0 to 1.3. With min 125 and max 250, a touch at
            // distance 200 gives 75 / 125 * 1.3 = 0.78.
            float range = (ringRadius - ringMinRadius)/(ringMaxRadius - ringMinRadius)*1.30f;

            this.range = range;
            // The angle comes from the clamped point, not the raw touch point, but both lie on the
            // same ray from the centre.
            this.angle = (float)angleBetween(positionRaw, center);

            // 用户的环绕控制发生了改变
            listener.onASMRParamChanged(angle, range);
        }

        invalidate();
    }

    /**
     * Returns the direction from v2 to v1 in degrees clockwise from straight up, in [0, 360),
     * using the same convention as the angle field.
     */
    private double angleBetween(PointF v1, PointF v2) {
        // Flips the sign so that up is positive, as in ordinary math axes, before calling atan2.
        double deltaY = -(v1.y - v2.y);
        double deltaX = v1.x - v2.x;

        double angle = 0.0;
        double angleTemp = Math.atan2(deltaY, deltaX); // 范围为(-PI, PI]，逆时针为正

        // Both branches turn the counter-clockwise atan2 result into a clockwise angle from the
        // right. An atan2 of exactly 0 becomes 2π here, and the final modulo brings it back into
        // range.
        if(angleTemp < 0d) {
            // [-180,0)的角度范围，为单纯的翻转
            angle = Math.abs(angleTemp);
        } else {
            // [0,180]的角度范围转换成[Math.PI * 2,0]的角度范围
            angle = Math.PI*2-angleTemp;
        }

        angle = Math.toDegrees(angle);

        // 当前角度与最终实际角度的坐标系有90度的差别
        // 同时角度范围要统一到[0,360)
        angle = (angle + 90.0) % 360.0;

        return angle;
    }
}
