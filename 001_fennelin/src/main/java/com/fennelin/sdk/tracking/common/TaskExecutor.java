/*
 * Runs tracking tasks one at a time on a single daemon thread; a task submitted from that thread
 * runs at once instead of queueing behind the task that submitted it.
 */
package com.fennelin.sdk.tracking.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 统计任务在一个后台线程上依次执行；任务中再交来的任务（如会话开始时上报旧记录）就地执行，先于其后的步骤
 */
public final class TaskExecutor {
    private static Thread worker;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Keeps the pool's thread so execute can recognise calls made from it; as a daemon it
            // does not keep the process alive.
            worker = new Thread(r, "tracking");
            worker.setDaemon(true);
            return worker;
        }
    });

    public static void execute(Runnable task) {
        if (Thread.currentThread() == worker) {
            task.run();
        } else {
            executor.execute(task);
        }
    }
}
