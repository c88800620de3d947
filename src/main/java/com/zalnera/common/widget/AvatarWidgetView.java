/*
 * Shows a user's avatar widget effect. updateWidget takes a ChatRoomUserWidget, drops repeats
 * judged by isSameWidget, and then shows the pre-animation, hides, or calls playWidgetAnimation.
 * playWidgetAnimation asks checkCacheExists about the material effect URL, and its callback
 * onEffectLoaded either shows the effect at once or posts it through scheduleShow after a short
 * delay. Once updateEndCallback(true) installs onPagEnd, the widget animation is replayed each
 * time an effect ends, as long as the view is attached and not hidden. currentWidget is the shared
 * state that each step checks again, and pendingRunnable holds at most one posted show.
 */
package com.zalnera.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.ext.AnyExtKt;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.models.bean.social.UserAvatarWeight;
import com.dorvinia.cylavik.common.base.utils.TextUtils;

import kotlin.Unit;

public class AvatarWidgetView extends CommonEffectWalrusView {

    /**
     * Last widget passed to updateWidget, or null after a null update; read again by each later
     * step and by the delayed runnable.
     */
    private ChatRoomUserWidget currentWidget;
    /**
     * The show posted by scheduleShow; set back to null when it runs or when cancelScheduled
     * removes it.
     */
    private Runnable pendingRunnable;
    private boolean useRandomDelay = false;
    /**
     * Used only when useRandomDelay is true; setRandomDelay overwrites this value set at
     * construction.
     */
    private long randomDelay = AnyExtKt.randomInt(50, 150);

    public static final Long DEFAULT_DURATION = 400L;

    /**
     * Only when needCache is true and cacheKey is non-empty does showEffect2 take the cache-key
     * path.
     */
    private boolean needCache = false;
    private String cacheKey = "";

    public AvatarWidgetView(Context context) {
        this(context, null);
    }

    public AvatarWidgetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarWidgetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every instance reaches this, because the other two constructors delegate here; an
        // override of the protected initPag runs before subclass fields are initialized.
        initPag(context);
    }

    protected void initPag(Context context) {
        MethodTracer.i(50972);
        setMLoop(-1);
        setMPagOptimize(true);
        MethodTracer.o(50972);
    }

    /**
     * Affects only later scheduleShow calls; delay is in milliseconds, as postDelayed expects.
     */
    public void setRandomDelay(boolean use, long delay) {
        this.useRandomDelay = use;
        this.randomDelay = delay;
    }

    /**
     * hasWidget is unboxed, so a null Boolean throws NullPointerException; passing false removes
     * the end block, so finished effects are not replayed.
     */
    public void updateEndCallback(Boolean hasWidget) {
        MethodTracer.i(50973);
        if (hasWidget) {
            setMEndBlock(this::onPagEnd);
        } else {
            setMEndBlock(null);
        }
        MethodTracer.o(50973);
    }

    /**
     * Returns Unit so it fits the Kotlin function type of the end block; the attached check keeps
     * a detached view from restarting playback.
     */
    private Unit onPagEnd(Boolean isHidden) {
        MethodTracer.i(50984);
        if (isAttachedToWindow() && !isHidden) {
            playWidgetAnimation();
        }
        MethodTracer.o(50984);
        return Unit.INSTANCE;
    }

    public void updateWidget(ChatRoomUserWidget widget) {
        MethodTracer.i(50974);
        // Null clears the widget and makes the view INVISIBLE, which keeps its layout space.
        if (widget == null) {
            hideWidget();
            currentWidget = null;
            this.setVisibility(INVISIBLE);
            MethodTracer.o(50974);
            return;
        }

        // An equal widget returns before the show and hide paths, so repeated updates leave a
        // running effect alone.
        if (isSameWidget(widget)) {
            MethodTracer.o(50974);
            return;
        }

        currentWidget = widget;

        if (!TextUtils.isEmptyOrNull(widget.preAnimation)) {
            // A non-empty preAnimation is shown directly, and the material effect is not checked
            // on this path.
            showEffect2(CommonEffectInfo.Companion.copyFrom(widget.preAnimation));
        } else {
            // An expireDuration of 0 only hides the widget; nothing is played.
            if (widget.expireDuration == 0L) {
                hideWidget();
            } else {
                // currentWidget is widget here and its preAnimation was found empty above, so the
                // outcome turns on whether widget.widget is null.
                if (!TextUtils.isEmptyOrNull(currentWidget.preAnimation) || widget.widget == null) {
                    hideWidget();
                } else {
                    playWidgetAnimation();
                }
            }
        }
        MethodTracer.o(50974);
    }

    /**
     * Returns the last non-null widget given to updateWidget, or null.
     */
    @Nullable
    public ChatRoomUserWidget getUserWidget() {
        return currentWidget;
    }

    /**
     * Cancels the pending delayed show before interrupting, so a queued show cannot bring the
     * effect back; currentWidget is kept, so refresh can play it again.
     */
    public void hideWidget() {
        MethodTracer.i(50976);
        cancelScheduled();
        interruptAnim();
        MethodTracer.o(50976);
    }

    /**
     * True only if both sides have a non-null widget, equal expireDuration, non-null equal
     * preAnimation, the same userId and no conflicting svga URLs. If either preAnimation is null
     * the result is false, so a widget without a pre-animation always counts as new and is played
     * again.
     */
    private boolean isSameWidget(ChatRoomUserWidget widget) {
        MethodTracer.i(50975);
        if (currentWidget == null || currentWidget.widget == null) {
            MethodTracer.o(50975);
            return false;
        }
        if (widget == null || widget.widget == null) {
            MethodTracer.o(50975);
            return false;
        }

        if (currentWidget.expireDuration != widget.expireDuration) {
            MethodTracer.o(50975);
            return false;
        }

        if (currentWidget.preAnimation != null && widget.preAnimation != null) {
            if (!currentWidget.preAnimation.equals(widget.preAnimation)) {
                MethodTracer.o(50975);
                return false;
            }

            if (currentWidget.userId != widget.userId) {
                MethodTracer.o(50975);
                return false;
            }

            // A null URL on either side counts as a match; only two non-null, different URLs make
            // the widgets differ.
            if (currentWidget.widget.materialSvgaUrl != null &&
                    widget.widget.materialSvgaUrl != null &&
                    !currentWidget.widget.materialSvgaUrl.equals(widget.widget.materialSvgaUrl)) {
                MethodTracer.o(50975);
                return false;
            }
            MethodTracer.o(50975);
            return true;
        }
        MethodTracer.o(50975);
        return false;
    }

    private void playWidgetAnimation() {
        MethodTracer.i(50978);
        PPLogUtil.logTagged("AvatarWidgetView", "[lihb userWidget] playWidgetAnimation");
        if (currentWidget != null && currentWidget.widget != null && currentWidget.widget.materialEffectInfo != null) {
            // The URL and info are captured now, so the callback can tell whether currentWidget
            // changed while the check was pending.
            final String effectUrl = currentWidget.widget.materialEffectInfo.getUrl();
            final CommonEffectInfo info = currentWidget.widget.materialEffectInfo;
            checkCacheExists(effectUrl, success -> onEffectLoaded(effectUrl, info, success));
        }
        MethodTracer.o(50978);
    }

    /**
     * If updateWidget switched to a widget with another URL before this callback ran, the stale
     * result is dropped; a null loadedUrl always passes. True shows the effect now, and false
     * defers it through scheduleShow.
     */
    private void onEffectLoaded(String loadedUrl, CommonEffectInfo info, boolean reallyDownload) {
        MethodTracer.i(50983);
        if (currentWidget != null && currentWidget.widget != null && currentWidget.widget.materialEffectInfo != null) {
            if (loadedUrl == null || loadedUrl.equals(currentWidget.widget.materialEffectInfo.getUrl())) {
                if (reallyDownload) {
                    showEffect2(info);
                } else {
                    scheduleShow();
                }
            }
        }
        MethodTracer.o(50983);
    }

    private void showEffect2(CommonEffectInfo info) {
        MethodTracer.i(50980);
        // Made VISIBLE first, which undoes the INVISIBLE set by a null update.
        setVisibility(VISIBLE);
        if (needCache && !TextUtils.isNullOrEmpty(cacheKey)) {
            showEffectWithCacheKey(info, cacheKey);
        } else {
            showEffect(info);
        }
        MethodTracer.o(50980);
    }

    protected void scheduleShow() {
        MethodTracer.i(50979);
        // Removing the earlier runnable keeps at most one delayed show queued.
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
        }

        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(50971);
                // Cleared before showing, so cancelScheduled does not try to remove a runnable
                // that has already run.
                pendingRunnable = null;
                // Reads currentWidget when it runs, so it shows the latest widget's effect and not
                // the one present when it was scheduled.
                if (currentWidget != null && currentWidget.widget != null && currentWidget.widget.materialEffectInfo != null) {
                    showEffect2(currentWidget.widget.materialEffectInfo);
                }
                MethodTracer.o(50971);
            }
        };

        // For example, with useRandomDelay false the show runs about 100 ms later.
        long delay = useRandomDelay ? randomDelay : 100;
        postDelayed(pendingRunnable, delay);
        MethodTracer.o(50979);
    }

    /**
     * Only interrupts the animation; unlike hideWidget it leaves pendingRunnable posted, so a
     * scheduled show can still fire.
     */
    public void reset() {
        MethodTracer.i(50982);
        interruptAnim();
        MethodTracer.o(50982);
    }

    /**
     * Passes the same object back in, so isSameWidget returns true whenever both widget and
     * preAnimation are non-null and nothing replays; otherwise the show path runs again.
     */
    public void refresh() {
        MethodTracer.i(50981);
        if (currentWidget != null) {
            updateWidget(currentWidget);
        }
        MethodTracer.o(50981);
    }

    private void cancelScheduled() {
        MethodTracer.i(50977);
        cancelPendingTasks();
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        MethodTracer.o(50977);
    }

    /**
     * Read by showEffect2 only; changing it does not affect an effect already shown.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }
}
