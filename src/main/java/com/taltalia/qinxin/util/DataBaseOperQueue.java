/*
 * Queues database work on a single worker thread, so submitted tasks run one at a time in
 * submission order, off the caller's thread.
 */
package com.taltalia.qinxin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据库操作任务队列
 */
public class DataBaseOperQueue {


    private static ExecutorService executorService = Executors.newFixedThreadPool(1);

    /**
     * 添加数据库操作任务,操作过程只能在Runnable里执行，切记不可在调用此方法后操作数据
     * @param runnable 数据库操作任务
     */
    public static void addTask(Runnable runnable) {
        executorService.submit(runnable);
    }

    /**
     * 结束线程池
     */
    public static void shutdown() {
        // Queued tasks still finish, but any addTask call after this is rejected by the executor
        // with a RejectedExecutionException.
        executorService.shutdown();
    }
}
