/*
 * Runs a Runnable on a shared fixed pool of ten threads: initPool must be called first, then
 * execute submits this runner's TaskWorker, which runs the task or calls onPoolReady when none was
 * given.
 */
package com.fennelin.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 后台任务运行器(子线程)
 */
public final class TaskRunner {

	private static ThreadPoolExecutor pool = null; // 线程池

	Runnable task = null; // 任务

	boolean running = false; // 是否在运行

	private Runnable worker = null; // 工作

	public TaskRunner() {
		this.worker = new TaskWorker(this);
	}

	public TaskRunner(Runnable task) {
		this.worker = new TaskWorker(this);
		this.task = task;
	}

	/**
	 * 初始化线程池
	 */
	public static void initPool() {
		if (pool != null) {
			// Replacing the pool shuts the old one down, which lets its queued tasks finish but
			// accepts no new ones.
			pool.shutdown();
			pool = null;
		}
		/** 创建一个固定大小为 10 的线程池 * */
		pool = (ThreadPoolExecutor) Executors.newFixedThreadPool(10);
	}

	/**
	 * 无任务时调用，空实现
	 */
	public static void onPoolReady() {

	}

	/**
	 * 排队执行任务
	 */
	public final void execute() {
		if (pool == null) {
			throw new NullPointerException("ThreadPool is not init");
		}
		synchronized (this) {
			running = true;
			pool.submit(worker);
		}
	}

}
