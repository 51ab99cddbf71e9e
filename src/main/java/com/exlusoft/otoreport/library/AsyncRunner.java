/*
 * Runs a Callable on a shared cached thread pool and then always calls the callback on that same
 * worker thread, with the result or null.
 */
package com.exlusoft.otoreport.library;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands its result to a callback on that worker thread; the
 * callers post to the UI thread themselves.
 */
public class AsyncRunner {
    /**
     * Static, so every AsyncRunner shares one pool; idle threads are reused, and a new one is made
     * when all are busy.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface Callback<R> {
        void onComplete(R result);
    }

    /**
     * A callable that throws hands null to the callback.
     */
    public <R> void execute(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            R result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onComplete(result);
        });
    }
}
