/*
 * Holds the one fixed-size pool shared by ExecutorServiceAsynchronous.
 */
package com.zf.qqcy.dataService.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
	/**
	 * Size is 60% of the cores, truncated: 8 cores give 4 threads, and 1 core is special-cased to
	 * 1.
	 */
	public final static ExecutorService executorService = 
			Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() == 1 ? 
					1 : (int) (Runtime.getRuntime().availableProcessors() * 0.6));
}
