/*
 * Hosts the gift fragment full screen with a slide-up entry and a slide-down exit. intentFor must
 * run before the activity starts: it captures the view to blur, taken from an ILiveBlurView
 * context or an Activity's decor view, in a static weak reference that initView later hands to
 * LiveGiftFragment along with the live id, receiver id and jockey flag. A tap on the content area
 * finishes the screen, and pressing back also posts a gift event for the receiver one second
 * later.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.sdk.platformtools.ActivityUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveBlurPopup;
import com.dorvinia.cylavik.livebusiness.funmode.view.fragment.LiveGiftFragment;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftEvent;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LiveGiftActivity extends BaseWrapperActivity {
    /**
     * Read from the intent in initView and reused by the delayed event in onBackPressed.
     */
    private long receiverId;
    /**
     * 弱引用保存要模糊的原view，以供传递给礼物Fragment
     */
    private static WeakReference<View> blurOriginView;

    public static Intent intentFor(Context context, long liveId, long receiverId,
                                   boolean isJockey) {
        View view;
        // A context that is neither a blur view nor an Activity, or a null context, has no view to
        // blur, so no view is passed on.
        if (context instanceof LiveBlurPopup.ILiveBlurView) {
            view = ((LiveBlurPopup.ILiveBlurView) context).getBlurOriginView();
        } else if (context instanceof Activity) {
            view = ((Activity) context).getWindow().getDecorView();
        } else {
            view = null;
        }
        // Each call replaces the shared reference, so the most recent intentFor decides the view;
        // being weak, the reference can yield null once the view is collected.
        blurOriginView = new WeakReference<>(view);
        // A null context falls back to the application context for building the intent.
        return new IntentBuilder(context == null ? AppContextHolder.getContext() : context, LiveGiftActivity.class).put("LIVE_ID", liveId)
                .put("RECEIVER_ID", receiverId)
                .put("IS_JOCKEY", isJockey)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removes the window background; the fragment draws the whole screen.
        getWindow().setBackgroundDrawable(null);
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        ActivityUtils.applyStatusBar(this);
    }

    @Override
    @OnClick(android.R.id.content)
    public void finish() {
        super.finish();
        // Set after super.finish so the slide-down replaces the default exit animation.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
    }

    @Override
    protected int getLayoutId() {
        // No layout of its own; the fragment is placed directly into android.R.id.content.
        return 0;
    }

    @Override
    protected void initView(Bundle state) {
        super.initView(state);
        long liveId = getIntent().getLongExtra("LIVE_ID", 0);
        receiverId=getIntent().getLongExtra("RECEIVER_ID",0);
        boolean isJockey = getIntent().getBooleanExtra("IS_JOCKEY", false);
        LiveGiftFragment liveGiftFragment = LiveGiftFragment.newInstance(liveId, receiverId, isJockey);
        // Null when intentFor never ran in this process; otherwise the fragment may still receive
        // null if the view was collected.
        if (blurOriginView != null) {
            liveGiftFragment.setBlurOriginView(blurOriginView.get());
        }
        // commitAllowingStateLoss commits even after state was saved, at the cost of the
        // transaction not being restored.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, liveGiftFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted 1000 ms later on the main thread, after back has already closed the
        // screen.
        AppHandlers.mainThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {// 延迟发送礼物事件
                LiveGiftEffect liveGiftEffect = new LiveGiftEffect();
                liveGiftEffect.setReceiverId(receiverId);
                EventBus.getDefault().post(new GiftEvent(3, 0, liveGiftEffect));
            }
        }, 1000L);
    }
}
