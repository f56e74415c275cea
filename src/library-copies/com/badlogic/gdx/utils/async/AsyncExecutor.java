/*
 * Runs AsyncTask objects on a fixed pool of worker threads and hands back each pending result
 * wrapped in an AsyncResult; once dispose has shut the pool down, submit rejects new tasks.
 */
package com.badlogic.gdx.utils.async;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor
		implements Disposable {
	private final ExecutorService executor;

	public AsyncExecutor(int i) {
		// Executors.newFixedThreadPool rejects a count below 1, so i must be at least 1.
		executor = Executors.newFixedThreadPool(i, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				return new Thread(runnable);
			}
		});
	}

	public AsyncResult submit(final AsyncTask asynctask) {
		if (executor.isShutdown()) {
			throw new GdxRuntimeException("Cannot run tasks on an executor that has been shutdown (disposed)");
		} else {
			return new AsyncResult(executor.submit(new Callable() {
				@Override
				public Object call() throws Exception {
					return asynctask.call();
				}
			}));
		}
	}

	@Override
	public void dispose() {
		executor.shutdown();
		try {
			// Waits with an effectively unbounded timeout until queued and running tasks finish;
			// an interrupt while waiting becomes a GdxRuntimeException.
			executor.awaitTermination(0x7fffffffffffffffL, TimeUnit.SECONDS);
			return;
		} catch (InterruptedException interruptedexception) {
			throw new GdxRuntimeException("Couldn't shutdown loading thread", interruptedexception);
		}
	}
}
