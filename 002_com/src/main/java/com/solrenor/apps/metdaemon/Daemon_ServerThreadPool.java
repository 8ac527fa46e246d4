package com.solrenor.apps.metdaemon;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The worker pool of the socket servers: up to maxThreads threads, minThreads kept while idle,
 * extra threads ended after maxIdleTime ms, and up to maxPendingJobs jobs waiting.
 */
class Daemon_ServerThreadPool {

	private ThreadPoolExecutor pool;

	protected Daemon_ServerThreadPool(int maxThreads, int minThreads, int maxIdleTime, int maxPendingJobs) {
		pool = new ThreadPoolExecutor(Math.min(minThreads, maxThreads), maxThreads, maxIdleTime, TimeUnit.MILLISECONDS,
				new ArrayBlockingQueue<Runnable>(Math.max(1, maxPendingJobs)) {
					@Override
					public boolean offer(Runnable job) {
						// Start new threads up to maxThreads first; queue the job only after that.
						return pool.getPoolSize() >= pool.getMaximumPoolSize() && super.offer(job);
					}
				});
	}

	/**
	 * False when the pool is full and the job was not taken.
	 */
	protected boolean addJob(Runnable job) {
		try {
			pool.execute(job);
			return true;
		} catch (RejectedExecutionException e) {
			return false;
		}
	}
}
