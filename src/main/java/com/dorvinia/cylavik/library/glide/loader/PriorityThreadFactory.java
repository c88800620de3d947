/*
 * Creates threads that first set an Android thread priority on themselves and then run the given
 * task, naming each from a prefix with an optional running number.
 */
package com.dorvinia.cylavik.library.glide.loader;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {
	private final int priority;
	private final AtomicInteger threadCounter = new AtomicInteger(1);
	private final String namePrefix;
	private final boolean appendNumber;

	public PriorityThreadFactory(int priority, String namePrefix) {
		this(priority, namePrefix, true);
	}

	public PriorityThreadFactory(int priority, String namePrefix, boolean appendNumber) {
		this.priority = priority;
		this.namePrefix = namePrefix;
		this.appendNumber = appendNumber;
	}

	@Override
	public Thread newThread(final Runnable runnable) {
		MethodTracer.i(74393);
		Runnable wrapperRunnable = new Runnable() {
			@Override
			public void run() {
				MethodTracer.i(74370);
				try {
					// Set from inside the new thread because the one-argument setThreadPriority
					// applies to the calling thread; any failure is ignored and the task still
					// runs.
					android.os.Process.setThreadPriority(priority);
				} catch (Throwable t) {
					// ignore
				}
				runnable.run();
				MethodTracer.o(74370);
			}
		};
		// The counter starts at 1, so prefix "glide" gives glide-1, glide-2 and so on; without
		// numbering every thread gets the bare prefix.
		String name = appendNumber ? namePrefix + "-" + threadCounter.getAndIncrement() : namePrefix;
		Thread thread = new Thread(wrapperRunnable, name);
		MethodTracer.o(74393);
		return thread;
	}
}
