/*
 * Drives a LivePlayerView for the user's own live broadcast. onNotify reacts to
 * "update_my_live_state" notifications carrying a Boolean and starts or stops the view only when
 * that value differs from liveOn. On activity resume it stops the view, seeds liveOn from the
 * jockey mini state, starts the view and reports not idle when that state is true, then loads the
 * cover for the jockey's live id. onActivityStop clears liveOn and stops the view, and every view
 * call checks for an unbound view.
 */
package com.dorvinia.cylavik.common.base.views.widget.player;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.ZalneRaStateUtils;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class MyLivePlayerHelper implements ILivePlayerHelper {

	private boolean liveOn;
	private LivePlayerView playerView;
	private LivePlayHelperListener listener;

	public MyLivePlayerHelper(LivePlayerView view,LivePlayHelperListener listener) {
		playerView = view;
		this.listener=listener;
	}

	@Override
	public void onNotify(String key, Object value) {
        MethodTracer.i(110977);
		if ("update_my_live_state".equals(key)) {
			// The value must be a non-null Boolean; unboxing anything else throws.
			boolean isLive = (Boolean) value;
			// Repeated notifications with the same value are ignored.
			if (isLive == liveOn) {
                MethodTracer.o(110977);
				return;
			}
			liveOn = isLive;
			if (liveOn) {
				if (playerView != null) {
					playerView.start();
				}
			} else {
				if (playerView != null) {
					playerView.stop();
				}
			}
		}
        MethodTracer.o(110977);
	}

	private void refreshCover() {
        MethodTracer.i(110974);
		// Uses the jockey's own live id, not the live currently being played.
		long liveId = ModuleServiceUtil.LiveService.livePlayerService.getJockeyLiveId();
		Logz.d("MyLivePlayerHelper setLiveImgUrl liveId=%s", liveId);
		Live live = ModuleServiceUtil.LiveService.liveCommonModuleService.liveCacheGetLive(liveId);

		// An empty string means no thumbnail, which triggers the host portrait fallback below.
		String url = live != null && live.image != null && live.image.thumb != null
				&& live.image.thumb.file != null ? live.image.thumb.file : "";
		if (TextUtils.isNullOrEmpty(url) && live != null) {
			User user = UserStorage.getInstance().getUser(live.jockey);
			if (user != null && user.portrait != null && user.portrait.thumb != null && user.portrait.thumb.file != null) {
				url = user.portrait.thumb.file;
			}
		}
		if (!TextUtils.isNullOrEmpty(url) && playerView != null) {
			// The tag holds the last URL set, so an unchanged cover is not loaded again.
			if (!url.equals(playerView.getTag())) {
				playerView.setLiveImgUrl(url);
				playerView.setTag(url);
			}
		}
        MethodTracer.o(110974);
	}

	private void applyLiveState() {
        MethodTracer.i(110975);
		// Only when ZalneRaStateUtils reports true is the view started and listener told it is not
		// idle; otherwise nothing changes.
		if (ZalneRaStateUtils.Companion.isJockeyMiniState()) {
			if (playerView != null) {
				playerView.start();
			}
			if(listener!=null){
				listener.LivePlayerIDLE(false);
			}
		}
        MethodTracer.o(110975);
	}

	@Override
	public void onActivityResume() {
        MethodTracer.i(110971);
		// Resets liveOn and stops the view first, then liveOn follows the jockey mini state before state is applied.
		onActivityStop();
		Logz.d("MyLivePlayerHelper onActivityResume");
		// Set from the jockey mini state here, so a later "update_my_live_state" that differs is what
		// turns the view on or off again.
		liveOn = ZalneRaStateUtils.Companion.isJockeyMiniState();
		applyLiveState();
		refreshCover();
        MethodTracer.o(110971);

	}

	@Override
	public void onActivityStop() {
        MethodTracer.i(110973);
		Logz.d("MyLivePlayerHelper onActivityStop");
		// Cleared so the next true notification counts as a change and starts the view.
		liveOn = false;
		if (playerView != null) {
			playerView.stop();
		}
        MethodTracer.o(110973);
	}

	@Override
	public void removeListener() {
        MethodTracer.i(110972);
		// Only removes the observer for this key; registering it is left to callers.
		NotificationCenter.getInstance().removeObserver("update_my_live_state", this);
        MethodTracer.o(110972);
	}

	@Override
	public void bindAutoPlayerView(LivePlayerView view) {
		// The view is swapped without reapplying state; the new view changes only on the next
		// resume or notification.
		playerView = view;
	}

	@Override
	public void unBindAutoPlayerView() {
		this.playerView = null;
	}

	@Override
	public Context getObserverContext() {
        MethodTracer.i(110976);
		// Uses the application context, so the observer is not tied to any activity.
		Context context = ApplicationContext.getAppContext();
        MethodTracer.o(110976);
		return context;
	}
}
