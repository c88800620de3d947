/*
 * Process-wide singleton that sends scenes, times them out and fans their results out to
 * per-command listeners. doScene arms a timeout Trigger for the scene and then runs it with this
 * queue as its end callback. Both a normal result and a timeout reach end. end marks the scene
 * finished, cancels its trigger, and posts SceneEndRunnable to the main thread. That runnable
 * calls dispatchEnd, which notifies every listener registered for the scene's cmdId.
 */
package com.dorvinia.cylavik.network.basecore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.itnet.remote.AbstractTaskWrapper;
import com.dorvinia.cylavik.itnet.remote.ITNetSvcProxy;
import com.dorvinia.cylavik.sdk.platformtools.Trigger;
import com.dorvinia.cylavik.sdk.platformtools.Util;
import com.dorvinia.socket.network.util.NetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 场景队列器
 */
@Deprecated
public class ITNetSceneQueue implements ITNetSceneEnd {
	/**
	 * Scene to its pending timeout Trigger; an entry is removed when the scene ends or is
	 * cancelled.
	 */
	private ConcurrentHashMap triggersByScene = new ConcurrentHashMap();
	/**
	 * cmdId to a LinkedBlockingQueue of listeners, in registration order.
	 */
	private ConcurrentHashMap queuesByCmd = new ConcurrentHashMap();

	private boolean paused;
	private boolean killable;
	private Trigger killTrigger;

	private ITNetSceneQueue() {
		// One shared trigger that runs ResetSceneExecutor, which resets the proxy, once armed by
		// setKillable(true).
		killTrigger = new Trigger(ResetSceneExecutor.get(), false, false);
	}

	/**
	 * Returns whether a pending trigger existed; remove-then-cancel stops the same trigger from
	 * being cancelled twice.
	 */
	private boolean cancelTrigger(ITNetSceneBase scene) {
		MethodTracer.i(58890);
		Trigger trigger = (Trigger) triggersByScene.remove(scene);
		if (trigger != null) {
			trigger.cancel();
            MethodTracer.o(58890);
			return true;
		}
	    MethodTracer.o(58890);
		return false;
	}

	private void sendScene(ITNetSceneBase scene) {
		MethodTracer.i(58889);
		SceneTaskWrapper.LOG.info("sending scene cmdId={}", scene.getCmdId());
		int result = scene.doScene(null, this);
		// A negative start result is reported through end at once, as errType 3 and errCode -1.
		if (result < 0) {
			end(3, -1, "doScene failed", scene);
		}
		MethodTracer.o(58889);
	}

	/**
	 * Synchronized with add and removeListener so the listener set does not change while it is
	 * being walked; listeners run while the lock is held.
	 */
	final synchronized void dispatchEnd(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
		MethodTracer.i(58888);
		LinkedBlockingQueue queue = (LinkedBlockingQueue) queuesByCmd.get(scene.getCmdId());
		if (queue != null) {
			Iterator it = queue.iterator();
			while (it.hasNext()) {
				ITNetSceneEnd queued = (ITNetSceneEnd) it.next();
				queued.end(errType, errCode, errMsg, scene);
			}
		}
		MethodTracer.o(58888);
	}

	/** 设置bg标志，方便调控 */
	public void setPaused(boolean paused) {
		MethodTracer.i(58896);
		this.paused = paused;
		ITNetSvcProxy.INSTANCE.setForeground(!paused);
		MethodTracer.o(58896);
	}

	/** 设置killable 标志，方便调控 */
	public void setKillable(boolean killable) {
		MethodTracer.i(58895);
		this.killable = killable;
		if (killable) {
			SceneTaskWrapper.LOG.info("the working process is ready to be killed");
			// Arms the reset for 5 * 60 * 1000 = 300000 ms; calling setKillable(false) before then
			// cancels it.
			killTrigger.start(5 * 60 * 1000);
		} else {
			killTrigger.cancel();
		}
		MethodTracer.o(58895);
	}

	public static ITNetSceneQueue getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Cancels the scene's task, then its timer; a null scene is ignored.
	 */
	public void cancel(ITNetSceneBase scene) {
		MethodTracer.i(58891);
		if (scene != null) {
			scene.cancel();
			cancelTrigger(scene);
		}
		MethodTracer.o(58891);
	}

	/**
	 * Creates the command's queue on first use; adding the same listener twice makes it be called
	 * twice.
	 */
	public synchronized void addListener(int cmd, ITNetSceneEnd listener) {
		MethodTracer.i(58893);
		LinkedBlockingQueue queue = (LinkedBlockingQueue) queuesByCmd.get(cmd);
		if (queue == null) {
			queue = new LinkedBlockingQueue();
			queue.add(listener);
			queuesByCmd.put(cmd, queue);
		} else {
			queue.add(listener);
		}
		MethodTracer.o(58893);
	}

	public synchronized void removeListener(int cmd, ITNetSceneEnd listener) {
		MethodTracer.i(58894);
		if (queuesByCmd.get(cmd) != null) {
			((LinkedBlockingQueue) queuesByCmd.get(cmd)).remove(listener);
		}
		MethodTracer.o(58894);
	}

	/** Sends the scene (see {@link #doScene}), the name most callers use. */
	public boolean send(ITNetSceneBase scene) {
		return doScene(scene);
	}

	/** Same as {@link #addListener}: told when scenes of this command end. */
	public void addNetSceneEndListener(int cmd, ITNetSceneEnd listener) {
		addListener(cmd, listener);
	}

	/** Same as {@link #addListener}. */
	public void addSceneEndListener(int cmd, ITNetSceneEnd listener) {
		addListener(cmd, listener);
	}

	/** Same as {@link #removeListener}. */
	public void removeNetSceneEndListener(int cmd, ITNetSceneEnd listener) {
		removeListener(cmd, listener);
	}

	/** Same as {@link #removeListener}. */
	public void removeSceneEndListener(int cmd, ITNetSceneEnd listener) {
		removeListener(cmd, listener);
	}

	/**
	 * Cancels any timer left from an earlier send of the same scene, so only one timer is ever
	 * registered per scene.
	 */
	public boolean doScene(ITNetSceneBase scene) {
		MethodTracer.i(58887);
        cancelTrigger(scene);
		Trigger trigger = new Trigger(SceneTimeoutExecutor.create(this, scene), false, false);
		triggersByScene.put(scene, trigger);
		// The timer fires one second after the safe timeout for the scene's own timeout.
		trigger.start(AbstractTaskWrapper.getSafeTimeout(scene.getTimeout()) + 1000);
		sendScene(scene);
		MethodTracer.o(58887);
	    return true;
	}

	@Override
	public void end(final int errType, final int errCode, final String errMsg, final ITNetSceneBase scene) {
		MethodTracer.i(58892);
		scene.finished = true;
		SceneTaskWrapper.LOG.info("ITNetSceneQueue end: cmdId={}, time={}, errType={}, errCode={}, errMsg={}", scene.getCmdId(),
				Util.getElapsedRealtime() - scene.startTime, errType, errCode, errMsg);
		cancelTrigger(scene);
		// Listener delivery is posted to the Android main thread, not run on the caller's thread.
		NetUtil.runOn(AndroidSchedulers.mainThread(), SceneEndRunnable.create(this, errType, errCode, errMsg, scene));
		MethodTracer.o(58892);
	}

	@Override
    protected void finalize() throws Throwable {
	    MethodTracer.i(58899);
        resetProxy();
		super.finalize();
		MethodTracer.o(58899);
    }

	public void resetProxy() {
		MethodTracer.i(58898);
		ITNetSvcProxy.INSTANCE.reset();
		MethodTracer.o(58898);
	}

	/**
	 * Holder idiom: the singleton is created on the first getInstance call.
	 */
	private abstract static class InstanceHolder {
		static final ITNetSceneQueue INSTANCE = new ITNetSceneQueue();
	}
}
