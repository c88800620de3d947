/*
 * Shows a gift-sending message in tipView with a number in numView, laid out by a ConstraintSet
 * rebuilt for every message. showGiftTips formats the sentence from string resources and passes
 * the text plus the number to updateConstraints. That method uses exceedsWidth to place the number
 * either beside the sentence or on its own line below it. showGiftTips then colours the prefix and
 * gift name and springs the number's scale up to 1. initView must run first, since it supplies
 * both text views, the screen width and the ConstraintSet. The spring field persists between calls
 * so each new message replaces the previous animation.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

public class LiveSvgaGiftTipLayout extends ConstraintLayout {

    TextView tipView;
    TextView numView;
    /**
     * Captured once in initView, so every width check uses the screen width at inflation time.
     */
    private int screenWidth;
    /**
     * One spring system per layout; it creates a fresh Spring for each message.
     */
    private SpringSystem springSystem;
    private Spring spring;
    private ConstraintSet constraintSet;

    public LiveSvgaGiftTipLayout(Context context) {
        this(context, null);
    }

    public LiveSvgaGiftTipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSvgaGiftTipLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        springSystem = SpringSystem.create();
        initView(context);
    }

    /**
     * Measures the string on a single line with tipView's own paint, so text size and typeface
     * match what the tip renders. The limit is the screen width minus 60 dp (15 dp on each side
     * plus 30 dp); on a 360 dp screen that is 300 dp. A string exactly at the limit counts as too
     * wide.
     */
    private boolean exceedsWidth(String str) {
        MethodTracer.i(18244);
        int width = screenWidth - ViewUtils.dpToPx(getContext(), 15) * 2
                - ViewUtils.dpToPx(getContext(), 30);
        TextPaint paint = tipView.getPaint();
        float desiredWidth = Layout.getDesiredWidth(str, 0, str.length(), paint);
        if (desiredWidth >= width) {
            MethodTracer.o(18244);
            return true;
        } else {
            MethodTracer.o(18244);
            return false;
        }
    }

    private void updateConstraints(String text) {
        MethodTracer.i(18243);
        // Skips relayout if either text view was missing from the inflated layout or initView has
        // not run.
        if (constraintSet != null && tipView != null && numView != null) {
            // Clearing both views first drops every constraint from the previous message, so
            // switching between the two arrangements leaves no stale connection behind.
            constraintSet.clear(tipView.getId());
            constraintSet.clear(numView.getId());
            // 文字过长时数量换到提示下方，否则放在提示右侧
            if (exceedsWidth(text)) {
                // Wrapped case: the tip gets 15 dp side padding and is centred between the
                // parent's start and end, and the number is centred under the tip's bottom. Target
                // id 0 here is the parent, as ConstraintSet.PARENT_ID is 0.
                tipView.setPadding(ViewUtils.dpToPx(15), 0, ViewUtils.dpToPx(15), 0);
                constraintSet.connect(tipView.getId(), ConstraintSet.START, 0, ConstraintSet.START);
                constraintSet.connect(tipView.getId(), ConstraintSet.END, 0, ConstraintSet.END);
                constraintSet.connect(tipView.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
                constraintSet.connect(tipView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                constraintSet.constrainHeight(tipView.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
                constraintSet.constrainWidth(tipView.getId(),ViewGroup.LayoutParams.WRAP_CONTENT);

                constraintSet.connect(numView.getId(), ConstraintSet.START, 0, ConstraintSet.START);
                constraintSet.connect(numView.getId(), ConstraintSet.END, 0, ConstraintSet.END);
                constraintSet.connect(numView.getId(), ConstraintSet.TOP, tipView.getId(), ConstraintSet.BOTTOM);
                constraintSet.constrainHeight(numView.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
                constraintSet.constrainWidth(numView.getId(),ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // Inline case: padding is removed and the tip sits at the parent's start. The
                // number follows the tip's end, with both bottom edges aligned.
                tipView.setPadding(0, 0, 0, 0);
                constraintSet.connect(tipView.getId(), ConstraintSet.START, 0, ConstraintSet.START);
                constraintSet.connect(tipView.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
                constraintSet.connect(tipView.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
                constraintSet.constrainHeight(tipView.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
                constraintSet.constrainWidth(tipView.getId(),ViewGroup.LayoutParams.WRAP_CONTENT);

                constraintSet.connect(numView.getId(), ConstraintSet.START, tipView.getId(), ConstraintSet.END);
                constraintSet.connect(numView.getId(), ConstraintSet.BOTTOM, tipView.getId(), ConstraintSet.BOTTOM);
                constraintSet.constrainHeight(numView.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
                constraintSet.constrainWidth(numView.getId(),ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Nothing changes on screen until the set is applied to this layout.
            constraintSet.applyTo(this);
        }
        MethodTracer.o(18243);
    }

    private void initView(Context context) {
        MethodTracer.i(18239);
        View.inflate(context, R.layout.layout_live_svga_gifttips, this);
        tipView = (TextView) findViewById(R.id.tv_gifttip);
        numView = (TextView) findViewById(R.id.tv_giftnum);
        screenWidth = ViewUtils.getScreenWidth(getContext());
        constraintSet = new ConstraintSet();
        MethodTracer.o(18239);
    }

    public void showGiftTips(String descPrefix, String liveName, String senderName, String receiverName, String regift, String giftNum) {
        MethodTracer.i(18242);
        Logz.d("LiveSvgaLayout ======= descPrefix = %s, liveName = %s senderNamer = %s, receiverName = %s,giftName = %s, number = %s",
                descPrefix, liveName, senderName, receiverName, regift, giftNum);
        String descText = "";
        // A non-empty prefix selects the five-argument resource, filled in the order prefix,
        // sender, liveName, receiver, gift. Otherwise only sender, receiver and gift fill the
        // shorter resource.
        if (!TextUtils.isEmptyOrNull(descPrefix)) {
            descText = String.format(
                    getContext().getString(R.string.send_global_gift_tips),
                    descPrefix, senderName, liveName, receiverName, regift);
        } else {
            descText = String.format(getContext().getString(R.string.send_gift_tips), senderName, receiverName, regift);
        }
        // The number is measured together with the sentence because, in the inline case, it shares
        // the tip's line.
        updateConstraints(descText + giftNum);

        // Span positions come from indexOf, which finds the first occurrence. If the gift name is
        // null or absent from the sentence, indexOf or setSpan throws, and the catch below shows
        // the sentence without colour.
        try {
            SpannableString ss = new SpannableString(descText);
            if (!TextUtils.isEmptyOrNull(descPrefix)) {
                int left = descText.indexOf(descPrefix);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffef52")), left,
                        left + descPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int l = descText.indexOf(regift);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffef52")), l,
                    l + regift.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setText(ss);
        } catch (Exception e) {
            tipView.setText(descText);
        }

        numView.setText(giftNum);

        // Each call destroys the previous spring and creates a new one. Its listener removes
        // itself when the spring comes to rest.
        if (spring != null) {
            spring.destroy();
        }
        spring = springSystem.createSpring();
        // Tension 100 with friction 4 converts to an underdamped spring, so the scale overshoots 1
        // before settling.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 4.0));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringActivate(Spring spring) {
                MethodTracer.i(18235);
                super.onSpringActivate(spring);
                MethodTracer.o(18235);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                MethodTracer.i(18236);
                // The spring's current value is used directly as the scale factor, so the number
                // grows from the new spring's starting value toward 1.
                float currentValue = (float) spring.getCurrentValue();
                numView.setScaleX(currentValue);
                numView.setScaleY(currentValue);
                MethodTracer.o(18236);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                MethodTracer.i(18238);
                super.onSpringAtRest(spring);
                // This removes the listener from the spring that has come to rest.
                spring.removeListener(this);
                MethodTracer.o(18238);
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
                MethodTracer.i(18237);
                super.onSpringEndStateChange(spring);
                MethodTracer.o(18237);
            }
        });

        // Setting the end value to 1 starts the spring moving and drives onSpringUpdate each frame
        // until it rests at full scale.
        spring.setEndValue(1);
        MethodTracer.o(18242);
    }

    /**
     * Adds no work beyond the superclass call; the spring is replaced only by the next
     * showGiftTips call.
     */
    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(18240);
        super.onAttachedToWindow();
        MethodTracer.o(18240);
    }

    /**
     * Likewise only forwards to the superclass; no spring or listener is released here.
     */
    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(18241);
        super.onDetachedFromWindow();
        MethodTracer.o(18241);
    }

}
