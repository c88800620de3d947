/*
 * Keeps a LivePlayerView in step with the live player service. On construction, refreshState reads
 * the service's live id and state, starts the view for state 1 and stops it otherwise, reports
 * idle to the listener only for state 4, and sets the cover URL. onActivityStop sets the stopped
 * flag and stops the view; onActivityResume runs that first, clears the flag, then reapplies state
 * and cover. The cover comes from the cached live's thumbnail, else the host's portrait, and the
 * view's tag remembers the last URL.
 */
package com.dorvinia.cylavik.common.base.views.widget.player;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.live.ILivePlayerService;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class LivePlayerHelper implements ILivePlayerHelper {
	private LivePlayerView playerView;
	private ILivePlayerService liveService;
	private boolean stopped;
	private long liveId;
	private int liveState;
	private LivePlayHelperListener listener;

	public LivePlayerHelper(LivePlayerView view,LivePlayHelperListener listener) {
		liveService = ModuleServiceUtil.LiveService.livePlayerService;
		playerView = view;
		this.listener=listener;
		// Fields start at 0, so the first refreshState applies only if the service reports a
		// non-zero state or id.
		long liveId = liveService.getLiveId();
		refreshState(liveId);
	}

	private void refreshState(long liveId) {
        MethodTracer.i(110960);
		try {
			// While stopped, state changes are ignored until onActivityResume clears the flag.
			if (stopped) {
				MethodTracer.o(110960);
				return;
			}
			int newState = liveService.getLiveState();
			// Reapplies only on a real change of state or live id, so repeated calls with the same
			// values do nothing.
			if (newState != liveState || liveId != this.liveId) {
				liveState = newState;
				this.liveId = liveId;

				applyLiveState();
				refreshCover(liveId);
			}
		} catch (Exception e) {
			// Any exception from the services or the view is logged and swallowed, leaving earlier
			// state in place.
			Logz.e(e);
		}
        MethodTracer.o(110960);
	}

	private void refreshCover(long liveId) {
        MethodTracer.i(110961);
		PPLogUtil.logFormatted("LivePlayerView setLiveImgUrl liveId=%s", liveId);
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
        MethodTracer.o(110961);
	}

	private void applyLiveState() {
        MethodTracer.i(110962);
		// Reads the state from the service again instead of using the cached liveState.
		int playerState = liveService.getLiveState();
		PPLogUtil.logFormatted("hoopa play LivePlayerView setLivePlayerState state=%s", playerState);
		// State 1 starts the view; every other state stops it.
		if (playerState == 1) {
			if (playerView != null) {
				playerView.start();
			}
		} else {
			if (playerView != null) {
				playerView.stop();
			}
		}
		if(listener!=null){
			if(playerState==4){
				listener.LivePlayerIDLE(true);
			}else {
				listener.LivePlayerIDLE(false);
			}
		}
        MethodTracer.o(110962);
	}

	@Override
	public void onNotify(String key, Object value) {

	}

	@Override
	public void onActivityResume() {
        MethodTracer.i(110958);
		// Calling stop first means every resume starts from a stopped view before the current
		// state is applied.
		onActivityStop();
		PPLogUtil.logFormatted("hoopa play LivePlayerView onActivityResume");
		stopped = false;
		applyLiveState();
		refreshCover(liveService.getLiveId());
        MethodTracer.o(110958);
	}

	@Override
	public void onActivityStop() {
        MethodTracer.i(110959);
		PPLogUtil.logFormatted("hoopa play LivePlayerView onActivityStop");
		// Set before stopping so any refreshState during the stopped period returns early.
		stopped = true;
		if (!shouldKeepPlaying()) {
			if (playerView != null) {
				playerView.stop();
			}
		}
        MethodTracer.o(110959);
	}

	@Override
	public void removeListener() {
        MethodTracer.i(110963);
		// Only removes the observer for this key; registering it is left to callers.
		NotificationCenter.getInstance().removeObserver("update_my_live_state", this);
        MethodTracer.o(110963);
	}

	/**
	 * Always false, so every stop stops the view.
	 */
	private boolean shouldKeepPlaying() {
		return false;
	}

	@Override
	public Context getObserverContext() {
        // Uses the application context, so the observer is not tied to any activity.
        MethodTracer.i(110964);
		Context context = ApplicationContext.getAppContext();
        MethodTracer.o(110964);
		return context;
	}

	@Override
	public void bindAutoPlayerView(LivePlayerView view) {
		// The view is swapped without reapplying state; the new view changes only on the next
		// resume or refresh.
		this.playerView = view;
	}

	@Override
	public void unBindAutoPlayerView() {
		this.playerView = null;
	}
}
