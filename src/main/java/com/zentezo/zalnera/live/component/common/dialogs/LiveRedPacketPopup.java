/*
 * Shows a full-screen popup with a red packet image. A transparent FrameLayout fills the window
 * and holds the inflated panel at its center; the panel slides up from below while the background
 * darkens. Tapping the image runs the red packet action through RedPacketUtil, the close text only
 * dismisses, and the never-show text stores a flag for this red packet id in LiveRedPacketStorage.
 * Each tap sends its own event with the packet id, live id and channel, then dismisses. Build the
 * popup with a constructor, then call showPopup to display it over the host activity.
 */
package com.zentezo.zalnera.live.component.common.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.datastore.LiveRedPacketStorage;
import com.zentezo.zalnera.live.service.common.utils.RedPacketUtil;
import com.nineoldandroids.view.ViewHelper;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.stateview.StateTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

public class LiveRedPacketPopup extends PopupWindow {
    private RelativeLayout parentPanel;
    private ImageView imageView;
    private StateTextView neverShowView;

    private Context context;
    private View popupView;
    private String imageUrl;
    private String action;
    /**
     * liveId and channel stay 0 and null when the six-argument constructor is used, yet they are
     * still sent with every click event.
     */
    private long liveId;
    private String channel;
    private long redPacketId;
    private float aspect;
    private boolean showNeverRemind;
    private FrameLayout container;
    private int defaultHeight = 300;

    public LiveRedPacketPopup(Context context, long redPacketId, long liveId, String channel, float aspect, String imageUrl, String action, boolean showNeverRemind) {
        // liveId and channel are set after initViews has run. The click listeners read these
        // fields at tap time, so they see the values set here.
        this(context, redPacketId, aspect, imageUrl, action, showNeverRemind);
        this.liveId = liveId;
        this.channel = channel;
    }

    public LiveRedPacketPopup(Context context,
                              long redPacketId,
                              float aspect,
                              String imageUrl,
                              String action,
                              boolean showNeverRemind) {
        super(context);
        this.context = context;
        this.redPacketId = redPacketId;
        // A zero or negative ratio is replaced by 1, which makes the panel as tall as the screen
        // width minus 76dp.
        this.aspect = aspect <= 0 ? 1 : aspect;
        this.imageUrl = imageUrl;
        this.action = action;
        this.showNeverRemind = showNeverRemind;
        initViews(context);
        PPLogUtil.logFormatted("LiveRedPacketDialog mRedPacketId=%s,mAspect=%s,mShowNeverRemind=%s,mImageUrl=%s,mAction=%s"
                , this.redPacketId, this.aspect, this.showNeverRemind, this.imageUrl, this.action);
    }

    private void initViews(Context context) {
        MethodTracer.i(17142);
        container = new FrameLayout(context);
        container.setBackgroundColor(context.getResources().getColor(R.color.color_00000000));
        popupView = View.inflate(context, R.layout.dialog_live_red_packet, null);
        setContentView(container);
        // The popup is full-screen and focusable, so it covers the window and takes key events.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.addView(popupView, params);
        parentPanel = (RelativeLayout) popupView.findViewById(R.id.parentPanel);
        imageView = (ImageView) popupView.findViewById(R.id.image);
        neverShowView = (StateTextView) popupView.findViewById(R.id.never_show_tv);
        // The never-show text appears only when the storage reports so for this red packet id.
        if (LiveRedPacketStorage.getInstance().shouldShowNeverRemind(redPacketId)) {
            neverShowView.setVisibility(View.VISIBLE);
        } else {
            neverShowView.setVisibility(View.GONE);
        }
        // Panel height is the screen width less 76dp, times aspect. On a 1080px screen at density
        // 3, 76dp is 228px, so aspect 1.5 gives (1080 - 228) * 1.5 = 1278px.
        parentPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(context, 76.0F)) * aspect)));
        // The panel stays hidden until the slide-in starts, so it is never seen at its final place
        // first.
        popupView.setVisibility(View.INVISIBLE);
        popupView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                MethodTracer.i(17138);
                // The listener removes itself at once, so the entry animation runs only on the
                // first pre-draw, after layout has given the view its size.
                popupView.getViewTreeObserver().removeOnPreDrawListener(this);
                // The start offset is the view's bottom plus its height. For example, bottom 1500
                // and height 900 move the panel 2400px down.
                final int height = popupView.getBottom() + popupView.getHeight();
                ViewHelper.setTranslationY(popupView, height);
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        MethodTracer.i(17135);
                        super.applyTransformation(interpolatedTime, t);
                        // Over the animation the backdrop goes from transparent to black at alpha
                        // 100 of 255, and the panel moves from the start offset up to 0. At half
                        // time that is alpha 50 and 1200px for the example offset.
                        container.setBackgroundColor(Color.argb((int) (100 * interpolatedTime), 0, 0, 0));
                        ViewHelper.setTranslationY(popupView, (1 - interpolatedTime) * height);
                        MethodTracer.o(17135);
                    }
                };
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        MethodTracer.i(17136);
                        popupView.setVisibility(View.VISIBLE);
                        MethodTracer.o(17136);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        MethodTracer.i(17137);
                        // Sets the final position exactly in case the last frame stopped short of
                        // 0.
                        ViewHelper.setTranslationY(popupView, 0.0F);
                        MethodTracer.o(17137);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(500);
                popupView.startAnimation(animation);
                MethodTracer.o(17138);
                // Returning false skips this frame's draw, so the first frame drawn already has
                // the offset applied.
                return false;
            }
        });

        popupView.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(17139);
                // Each click handler wraps its work between CobraClickReport.startTrace and
                // reportSafely, sends its event, then dismisses.
                CobraClickReport.startTrace(v);
                CobubEventUtils.sendDialogEvent(context, "EVENT_LIVE_ROOM_IMAGE_DIALOG_CLOSE",
                        redPacketId, liveId, channel);
                LiveRedPacketPopup.this.dismiss();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17139);
            }
        });

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(17140);
                CobraClickReport.startTrace(v);
                CobubEventUtils.sendDialogEvent(context, "EVENT_LIVE_ROOM_IMAGE_DIALOG_CLICK",
                        redPacketId, liveId, channel);
                // Runs the packet's action string with the packet, live and channel values before
                // dismissing.
                RedPacketUtil.openRedPacketAction(context, redPacketId, liveId, channel, action, 2);
                LiveRedPacketPopup.this.dismiss();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17140);
            }
        });

        neverShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(17141);
                CobraClickReport.startTrace(v);
                CobubEventUtils.sendDialogEvent(context, "EVENT_LIVE_ROOM_IMAGE_DIALOG_NEVER",
                        redPacketId, liveId, channel);
                // Stores a flag for this red packet id through the same LiveRedPacketStorage that
                // initViews asks before showing the never-show text.
                LiveRedPacketStorage.getInstance().setCancelNeverRemind(redPacketId, false);
                LiveRedPacketPopup.this.dismiss();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17141);
            }
        });
        // RGB_565 decoding uses two bytes per pixel. The image is scaled to fit inside the view,
        // and the default cover is shown if loading fails.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                .setCenterInside()
                .setErrorRes(R.drawable.ic_default_radio_cover)
                .build();
        LZImageLoader.getInstance().displayImage(imageUrl, imageView, options);
        MethodTracer.o(17142);
    }

    public void showPopup() {
        MethodTracer.i(17143);
        try {
            // A context that is not a BaseActivity throws here; the catch logs it and nothing is
            // shown.
            BaseActivity activity = (BaseActivity) context;
            // Skipped while the activity is finishing. Otherwise the popup is anchored on the
            // decor view, centered with no offset.
            if (!activity.isFinishing()) {
                showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(17143);
    }

}
