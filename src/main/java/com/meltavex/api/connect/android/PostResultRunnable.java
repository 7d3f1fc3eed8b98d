/*
 * Passes a finished AuthRunnerThread's params to its client's listener through onComplete, on
 * whatever thread runs it.
 */
package com.meltavex.api.connect.android;

class PostResultRunnable implements Runnable {

	PostResultRunnable(AuthRunnerThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.client.listener.onComplete(thread.params);
	}

	final AuthRunnerThread thread;
}
