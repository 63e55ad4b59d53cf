/*
 * Submits Callables to the shared fixed pool in ThreadPool and returns their Futures without
 * waiting.
 */
package com.zf.qqcy.dataService.common.thread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异步执行
 * 
 */
public class ExecutorServiceAsynchronous {

	private static Logger logger = LoggerFactory.getLogger(ExecutorServiceAsynchronous.class);

	public static <T> Future<T> exec(Callable<T> task) {
		logger.debug("asynchronous call!");
		Future<T> result =ThreadPool. executorService.submit(task);
		return result;
	}

	public static <T> List<Future<T>> exec(List<Callable<T>> allTask) {
		List<Future<T>> result = new ArrayList<Future<T>>();

		// A null or empty list yields an empty list; futures keep the order of the tasks.
		if (allTask != null && allTask.size() > 0) {
			for (Callable<T> call : allTask) {

				Future<T> future = ThreadPool. executorService.submit(call);
				result.add(future);
			}
		}

		return result;
	}

}
