/*
 * Produces increasing long IDs as milliseconds times 100 plus a per-millisecond sequence, under a
 * class-level lock so concurrent callers get distinct values.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * <b>功能：</b>生成唯一ID<br>
 */
public class UniqId {
	private static long sequence = 0;
	private static long lastTimestamp = 0;
	
	public static synchronized long nextId() {
		MethodTracer.i(72214);
		long now = System.currentTimeMillis();
		// Example: the first call at time T gives T*100, and further calls in that millisecond
		// give T*100+1, +2 and so on. Past 99 the sequence runs into following milliseconds, and
		// the reset waits until the clock passes lastTimestamp + sequence/100, so IDs keep
		// increasing.
		if (now > lastTimestamp + sequence / 100) {
			lastTimestamp = now;
			sequence = 0;
		} else {
			sequence = (sequence + 1);
		}
		now = lastTimestamp * 100 + sequence;
		MethodTracer.o(72214);
		return now;
	}


}
