/*
 * Body that TaskRunner submits to its pool: it prepares a Looper for the pool thread if it has
 * none, runs the owner's task (or TaskRunner.onPoolReady when the task is null) and prints
 * anything thrown, then clears the owner's running flag and wakes threads waiting on the owner.
 */
package com.fennelin.util;

import android.os.Looper;

/**
 * 工作
 */
final class TaskWorker implements Runnable {
    
    final TaskRunner owner;

    /**
     * Instantiates a new task worker.
     *
     * @param r the owning runner
     */
    TaskWorker(TaskRunner r) {
        this.owner = r;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    public final void run() {
        try {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            owner.running = true;
            if (owner.task == null) {
                TaskRunner.onPoolReady();
            } else {
                owner.task.run();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            owner.running = false;
            synchronized (owner) {
                owner.notifyAll();
            }
        }
    }
}
