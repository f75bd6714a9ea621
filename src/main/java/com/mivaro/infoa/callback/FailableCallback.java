/*
 * Completion callback: onSuccess carries no data, onError carries the Throwable.
 */
package com.mivaro.infoa.callback;

public interface FailableCallback {
	void onSuccess();

	void onError(Throwable e);
}
