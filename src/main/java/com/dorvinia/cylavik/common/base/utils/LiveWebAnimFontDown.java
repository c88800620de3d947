/*
 * A singleton that downloads animation font files one at a time through WalrusDownload.
 * downloadFonts replaces the queue and calls onStartNext. onStartNext pops the first font and
 * calls downloadFont with continueNext set. Each finished, failed or skipped download in that mode
 * calls onStartNext again, so the chain runs until the queue is empty. A successful result updates
 * the font's state in AnimFontStorage by its numeric id.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.download.bean.WalrusEffectResult;
import com.zentezo.walrus.download.bean.WalrusFontResult;
import com.zentezo.walrus.resource.callback.WalrusFontEffectListener;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimFont;
import com.dorvinia.cylavik.common.base.models.db.AnimFontStorage;
import com.dorvinia.cylavik.downloader.WalrusDownload;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.LinkedList;
import java.util.List;

/**
 * 动画字体文件下载管理工具类
 */
public class LiveWebAnimFontDown implements DownLoadNextListener {

	public static LiveWebAnimFontDown getInstance() {
		// The holder class creates the single instance when it is first initialized, on the first
		// call here.
		return InstanceHolder.getInstance();
	}
	private LiveWebAnimFontDown() {
	}

	/**
	 * Fonts still waiting to download. It is consumed from the front by onStartNext.
	 */
	private LinkedList<AnimFont> pendingFonts = new LinkedList<>();

	/**
	 * Set from the interrupt argument and handed to each chained downloadFont call.
	 */
	private boolean autoContinue = false;

	public void downloadFont(AnimFont fileInfo, boolean interrupt, boolean retry, boolean continueNext) {
		MethodTracer.i(55533);
		// A null font or empty URL is skipped without downloading. A chained call moves on to the
		// next queued font.
		if (fileInfo == null || TextUtils.isEmptyOrNull(fileInfo.fontUrl)) {
			Logz.d("download finish....%s", pendingFonts.size());
			if (continueNext) {
				onStartNext(null);
			}
			MethodTracer.o(55533);
			return;
		}
		// Overwrites the flag for this and any later chained downloads.
		this.autoContinue = interrupt;
		WalrusDownload.INSTANCE.triggerDownloadAnimFont(fileInfo.fontId,fileInfo.fontUrl,fileInfo.fontMd5,new WalrusFontEffectListener(){
			@Override
			public void onResult(WalrusFontResult walrusFontResult, WalrusEffectResult walrusEffectResult, String msg) {
				MethodTracer.i(55528);
				// A missing result or empty file path skips the state update; a chained download
				// still moves on to the next queued font.
				if (walrusFontResult == null || walrusFontResult.getFilePath().isEmpty()) {
					// When continueNext is false this is a single download, and nothing else is
					// started.
					if (continueNext) {
						LiveWebAnimFontDown.this.onStartNext(null);
					}
					MethodTracer.o(55528);
					return;
				}
				try {
					AnimFontStorage animFontStorage = AnimFontStorage.getInstance();
					if (animFontStorage != null) {
						// 标记为已下载状态
						animFontStorage.updateFontState(Long.parseLong(walrusFontResult.getFontId()), 4);
					}

					// The chain only advances after the state update, because this call sits
					// inside the try. If parseLong throws on a non-numeric font id, the error is
					// logged and the next queued font is not started.
					if (continueNext) {
						LiveWebAnimFontDown.this.onStartNext(null);
					}
				} catch (Exception e) {
					Logz.e(e);
				}
				MethodTracer.o(55528);
			}
		});

		MethodTracer.o(55533);
	}

	public void downloadFonts(List<AnimFont> fileInfos, boolean interrupt) {
		MethodTracer.i(55532);
		if (fileInfos == null || fileInfos.isEmpty()) {
			MethodTracer.o(55532);
			return;
		}
		this.autoContinue = interrupt;
		// Any earlier queue is discarded. A download already in flight still completes, and its
		// continuation then pulls from this new list.
		pendingFonts.clear();
		pendingFonts.addAll(fileInfos);
		Logz.d("font download size = %s", fileInfos.size());
		onStartNext(null);
		MethodTracer.o(55532);
	}

	@Override
	public void onStartNext(String excStr) {
		MethodTracer.i(55534);
		int size = pendingFonts.size();
		// With an empty queue nothing is started, which ends the chain.
		if (size > 0) {
			AnimFont animFont = pendingFonts.removeFirst();
			// Passes continueNext true so the result callback calls back here. For example, a
			// three-font list runs downloadFont three times, and a fourth call finds the queue
			// empty.
			downloadFont(animFont, autoContinue, false, true);
		}
		MethodTracer.o(55534);
	}

	public interface OnDownloadListener {
		void onDownloadState(int state, String excStr);
		void onListDownloadFinished();
	}

	private static abstract class InstanceHolder {
		/**
		 * Class initialization creates this instance exactly once.
		 */
		private static LiveWebAnimFontDown instance = new LiveWebAnimFontDown();

		static LiveWebAnimFontDown getInstance() {
			return instance;
		}
	}
}
