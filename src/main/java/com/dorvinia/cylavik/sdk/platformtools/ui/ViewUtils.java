/*
 * Converts dp sizes to pixels with the app context's display density, and rounds floats half-up to
 * an int.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui;

import android.graphics.Paint;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class ViewUtils {
	private static final Paint paint = new Paint();
	public static int defaultSize = 72;
	public static float density = ApplicationContext.getAppContext().getResources().getDisplayMetrics().density;

	public static int dpToPx(float size) {
		MethodTracer.i(84395);
		int pixels = round(ApplicationContext.getAppContext().getResources().getDisplayMetrics().density * size);
		MethodTracer.o(84395);
		return pixels;
	}

	/**
	 * Adds 0.5 and then truncates, so 4.5 becomes 5 and 4.4 becomes 4; truncation goes toward
	 * zero, so -1.2 gives 0.
	 */
	public static int round(float f) {
		return (int) (f + 0.5f);
	}
}
