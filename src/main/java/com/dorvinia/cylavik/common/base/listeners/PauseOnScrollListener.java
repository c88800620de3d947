/*
 * Scroll listener that pauses the image loader's requests while a list scrolls or flings, as the
 * two flags choose, and resumes them when the list goes idle. It passes every callback on to an
 * optional wrapped listener.
 */
package com.dorvinia.cylavik.common.base.listeners;

import android.widget.AbsListView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.LZImageLoader;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {

	/**
	 * Used without a null check in onScrollStateChanged, so it must be non-null.
	 */
	private LZImageLoader imageLoader;

	private final boolean pauseOnScroll;
	private final boolean pauseOnFling;
	private final AbsListView.OnScrollListener scrollListener;

	public PauseOnScrollListener(LZImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		this(imageLoader, pauseOnScroll, pauseOnFling, null);
	}

	public PauseOnScrollListener(LZImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling,
			AbsListView.OnScrollListener scrollListener) {
		this.imageLoader = imageLoader;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
		this.scrollListener = scrollListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		MethodTracer.i(54744);
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Idle always resumes, whatever the flags are, so any pause from scrolling or flinging
			// ends here.
			imageLoader.resumeRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// With pauseOnScroll false, a touch scroll leaves the loader in whatever state it
			// already had.
			if (pauseOnScroll) {
				imageLoader.pauseRequests();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			if (pauseOnFling) {
				imageLoader.pauseRequests();
			} else {
				// Resumes explicitly. For example, requests paused during a touch scroll start
				// again once that scroll turns into a fling.
				imageLoader.resumeRequests();
			}
			break;
		}
		// The wrapped listener is called after the loader state changes, and it receives the same
		// arguments.
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
		MethodTracer.o(54744);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		MethodTracer.i(54745);
		if (scrollListener != null) {
			// Scroll positions are only forwarded; they never affect the loader.
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		MethodTracer.o(54745);
	}
}
