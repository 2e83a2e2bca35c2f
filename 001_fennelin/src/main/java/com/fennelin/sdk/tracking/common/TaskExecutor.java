package com.fennelin.sdk.tracking.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计任务在一个后台线程上依次执行
 */
public final class TaskExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
