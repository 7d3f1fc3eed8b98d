/*
 * Runs client.worker.process on a background thread, then posts a PostResultRunnable to the
 * handler. The completion callback with params therefore runs on the handler's thread, and only
 * after processing has returned.
 */
package com.meltavex.api.connect.android;

import android.os.Bundle;
import android.os.Handler;

class AuthRunnerThread extends Thread {


	AuthRunnerThread(AsyncRequest client, String url, Handler handler, Bundle params) {
		this.client = client;
		this.url = url;
		this.handler = handler;
		this.params = params;
	}

	@Override
	public void run() {
		client.worker.process(url);

		handler.post(new PostResultRunnable(this));
	}

	final AsyncRequest client;
	final String url;
	final Handler handler;
	final Bundle params;
}
