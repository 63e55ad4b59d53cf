package com.taltalia.qinxin.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Cancelling work that a progress dialog waits for: when the user cancels the dialog, the thread
 * of its task is marked, and the next network call made on that thread (Net) stops with
 * CancelException instead of waiting for the server.
 */
public class Cancel {
	private static final Set<Thread> cancelled = Collections.synchronizedSet(new HashSet<Thread>());

	/**
	 * Marks thread as cancelled.
	 */
	public static void cancel(Thread thread) {
		if (thread != null) {
			cancelled.add(thread);
		}
	}

	/**
	 * Throws CancelException (once) when the current thread has been cancelled.
	 */
	public static void check() throws CancelException {
		if (cancelled.remove(Thread.currentThread())) {
			throw new CancelException();
		}
	}

	/**
	 * The work was cancelled by the user.
	 */
	public static class CancelException extends Exception {
		public CancelException() {
			super("cancelled");
		}
	}

	/**
	 * Work run behind a progress dialog. A subclass calls super.run() first: it clears any mark
	 * left on the thread, so only a cancel of this task stops it.
	 */
	public static class RunnableTask implements Runnable {
		@Override
		public void run() {
			cancelled.remove(Thread.currentThread());
		}
	}
}
