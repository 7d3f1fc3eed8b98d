package com.meltavex.api.connect.android;

import com.meltavex.api.connect.android.view.RenrenAuthListener;

/**
 * Stand-in for the sign-in SDK's AsyncRequest (the SDK is not served): the work that
 * AuthRunnerThread runs for a URL and the listener that then gets the result.
 */
public class AsyncRequest {

	public interface Worker {
		void process(String url);
	}

	final Worker worker;
	final RenrenAuthListener listener;

	public AsyncRequest(Worker worker, RenrenAuthListener listener) {
		this.worker = worker;
		this.listener = listener;
	}
}
