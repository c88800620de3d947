/*
 * Pools ImageViews for reuse. recycleView cancels a view's loader task, blanks its image and
 * background, and queues it behind a weak reference. obtainView takes the oldest queued entry, or
 * builds a new view when the queue is empty or the view was collected.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * ImageView实例缓存工具类。
 */
public class ImageViewCacheUtil {
	/**
	 * 已回收的View容器。
	 */
	public static LinkedList<WeakReference<ImageView>> recycledViews = new LinkedList<WeakReference<ImageView>>();

	/**
	 * 将ImageView进行回收，并进行相关属性重置.
	 *
	 * @param view 待回收的View。
	 */
	public static void recycleView(ImageView view) {
		MethodTracer.i(55513);
		if (view != null) {
			// 清空与本View关联的请求任务
			try {
				// A failure to cancel the loader task is only logged, and the view is still reset
				// and queued.
				LZImageLoader.getInstance().clearTask(view);
			} catch (Exception e) {
				Logz.e(e);
			}

			// 置空图片
			view.setImageBitmap(null);
			// 置空背景
			view.setBackgroundResource(0);

			// The weak reference lets a pooled view be garbage collected. No duplicate check is
			// made, so recycling one view twice queues it twice.
			recycledViews.add(new WeakReference<ImageView>(view));
		}
		MethodTracer.o(55513);
	}

	/**
	 * 清空已回收的View缓存。
	 */
	public static void clearRecycledViews() {
		MethodTracer.i(55514);
		// The list is shared and public, so clearing drops every pooled entry for all callers.
		if (recycledViews != null && recycledViews.size() > 0) {
			recycledViews.clear();
		}
		MethodTracer.o(55514);
	}

	/**
	 * 获取一个ImageView的一个复用实例。
	 * <p/>
	 * <code>使用示例：
	 * <pre>
	 * {@code
	 *      ImageView piv = ImageViewCacheUtil.obtainView(getContext())
	 *      ......省略;
	 *      ImageViewCacheUtil.recycleView(piv);
	 * }
	 * </pre>
	 * </code>
	 * </p>
	 *
	 * @param context 上下文环境。
	 * @return 复用的ImageView实例。
	 */
	public static ImageView obtainView(Context context) {
		MethodTracer.i(55512);
		ImageView view = null;
		// Entries are taken from the front, so views come back in the order they were recycled.
		if (!recycledViews.isEmpty()) {
			// 取第一个可用的View出来使用
			WeakReference<ImageView> wrv = recycledViews.removeFirst();
			// 引用可能为null，或其View已被GC回收，此时下面会新建实例
			if (wrv != null) {
				view = wrv.get();
			}
		}

		if (view == null) {
			view = new ImageView(context);
		}

		MethodTracer.o(55512);
		return view;
	}
}
