/*
 * Shows a live-room user's animated avatar widget, found in AvatarWidgetManager by live type and
 * user id. showWidget cancels any pending hide and posts a delayed hide when no widget is found.
 * It leaves an identical widget running, and otherwise plays the pre-animation, hides an expired
 * widget, or plays the main effect. The main effect starts at once when cached, or after a retry
 * delay that setCustomDelay can change.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.AvatarWidgetManager;

/**
 * 直播间用户头像动态挂件展示 View。
 */
public class AvatarWidgetView extends CommonEffectWalrusView {

    /**
     * Milliseconds to wait before hiding after a failed lookup, so a later showWidget call can
     * still cancel the hide.
     */
    public static final Long RETRY_DELAY = 400L;

    /**
     * The widget last chosen by showWidget. isSameWidget compares against it, and the delayed
     * replay reads it when it fires rather than when it was posted.
     */
    private ChatRoomUserWidget userWidget;

    public AvatarWidgetView(Context context) {
        this(context, null);
    }

    public AvatarWidgetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarWidgetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        MethodTracer.i(114699);
        setMLoop(-1);
        setMPagOptimize(true);
        MethodTracer.o(114699);
    }

    public void setCacheKey(String key) {
        // 挂件不需要缓存
    }

    public void setNeedCache(boolean needCache) {
        // 挂件不需要缓存
    }

    /**
     * 记录自定义的延迟时间，只适用于动画播放的情况
     */
    private boolean customDelayEnabled = false;
    /**
     * Read only by playAfterDelay, and only while customDelayEnabled is true.
     */
    private long customDelay = 70L;

    public void setCustomDelay(boolean enabled, long customDelay) {
        this.customDelayEnabled = enabled;
        this.customDelay = customDelay;
    }

    public void showWidget(int liveType, long userId) {
        MethodTracer.i(114700);
        // Cancelling first means a widget found now is not hidden by a hide posted from an earlier
        // failed lookup.
        removeCallbacks(hideRunnable);
        // 到容器查找 widget。
        ChatRoomUserWidget widget = AvatarWidgetManager.getInstance().findWidget(liveType, userId);
        if (widget == null) {
            // 没有找到则延迟隐藏
            postDelayed(hideRunnable, RETRY_DELAY);
            MethodTracer.o(114700);
            return;
        }
        // A matching widget keeps its current animation. Because isSameWidget needs a non-null
        // preAnimation on both sides, a widget without one never matches and is replayed on each
        // call.
        if (isSameWidget(widget)) {
            MethodTracer.o(114700);
            return;
        }

        // Stored before branching, so even an expired widget becomes the reference for the next
        // comparison.
        userWidget = widget;

        if (!TextUtils.isEmptyOrNull(widget.preAnimation)) {
            // 顶置动画先播放
            showEffect(CommonEffectInfo.Companion.copyFrom(widget.preAnimation));
        } else if (widget.expireDuration == 0) {
            /*
              0 代表已经过期
             */
            hide();
        } else if (TextUtils.isEmptyOrNull(userWidget.preAnimation) && widget.widget != null) {
            //没有顶置直接播放动画
            playWidgetAnimation();
        } else {
            // Reached when preAnimation is empty, expireDuration is not 0 and widget.widget is
            // null.
            hide();
        }
        MethodTracer.o(114700);
    }

    /**
     * userWidget stays set after hiding, so a later showWidget call with an identical widget
     * returns early and does not restart the animation.
     */
    public void hide() {
        MethodTracer.i(114702);
        interruptAnim();
        MethodTracer.o(114702);
    }

    /**
     * True only when both widgets and their bodies are non-null and their expireDuration, non-null
     * preAnimation, userId and materialSvgaUrl all agree.
     */
    private boolean isSameWidget(ChatRoomUserWidget widget) {
        MethodTracer.i(114701);
        if (userWidget == null
                || userWidget.widget == null
                || widget == null
                || widget.widget == null
                || (userWidget.expireDuration != widget.expireDuration)
                || (userWidget.preAnimation == null || widget.preAnimation == null || !userWidget.preAnimation.equals(widget.preAnimation))
                || userWidget.userId != widget.userId
                || !userWidget.widget.materialSvgaUrl.equals(widget.widget.materialSvgaUrl)) {
            MethodTracer.o(114701);
            return false;
        }

        MethodTracer.o(114701);
        return true;
    }

    /**
     * 播放挂件小动画
     */
    private void playWidgetAnimation() {
        MethodTracer.i(114703);
        PPLogUtil.logTagged("AvatarWidgetView", "[jdoe userWidget] playWidgetAnimation");
        if (userWidget != null
                && userWidget.widget != null
                && userWidget.widget.materialEffectInfo != null) {
            // Plays at once when the effect is in the cache; otherwise it tries again after a delay.
            final CommonEffectInfo effect = userWidget.widget.materialEffectInfo;
            // The cached path plays the captured effect, but the delayed path re-reads userWidget,
            // so a widget swapped in meanwhile is the one played.
            checkCacheExists(effect.getUrl(), hasCache -> {
                if (hasCache) {
                    showEffect(effect);
                } else {
                    playAfterDelay();
                }
            });
        }
        MethodTracer.o(114703);
    }

    private void playAfterDelay() {
        MethodTracer.i(114704);
        // Example: after setCustomDelay(true, 250) the retry waits 250 ms; while the custom delay
        // is disabled it waits this 100 ms.
        int delay = 100;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(114698);
                // Checked again because the widget may change during the wait; no second cache
                // check is made before showEffect.
                if (userWidget != null
                        && userWidget.widget != null
                        && userWidget.widget.materialEffectInfo != null) {
                    showEffect(userWidget.widget.materialEffectInfo);
                }
                MethodTracer.o(114698);
            }
        }, customDelayEnabled ? customDelay : delay);
        MethodTracer.o(114704);
    }

    /**
     * Kept as a single final instance so removeCallbacks in showWidget can cancel exactly the hide
     * an earlier call posted.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(114697);
            hide();
            MethodTracer.o(114697);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(114705);
        super.onAttachedToWindow();
        MethodTracer.o(114705);
    }

    /**
     * Does the same as hide(); both only call interruptAnim().
     */
    public void stop() {
        MethodTracer.i(114706);
        interruptAnim();
        MethodTracer.o(114706);
    }
}
