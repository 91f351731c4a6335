/*
 * One process-wide cached thread pool, which starts threads on demand and reuses idle ones.
 */
package com.valvotia.spacecleanmaster;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared thread pools for background work.
 */
public class AppExecutors {

    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
