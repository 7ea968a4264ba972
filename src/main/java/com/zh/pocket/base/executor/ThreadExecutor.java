/*
 * A singleton wrapper over a cached thread pool: each task runs on an idle pooled thread or a new
 * one, so a blocking task never makes others wait in a queue.
 */
package com.zh.pocket.base.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutor {
    private static final ThreadExecutor INSTANCE = new ThreadExecutor();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private ThreadExecutor() {
    }

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
