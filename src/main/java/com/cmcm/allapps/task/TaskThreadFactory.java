package com.cmcm.allapps.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool threads of AsyncTaskEx "AsyncTaskEx #1", "#2", ...
 */
final class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public final Thread newThread(Runnable runnable) {
		return new Thread(runnable, "AsyncTaskEx #" + count.getAndIncrement());
	}
}
