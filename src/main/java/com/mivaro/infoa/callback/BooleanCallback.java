/*
 * Single-method callback that hands a boolean outcome to its listener.
 */
package com.mivaro.infoa.callback;

public interface BooleanCallback {
	void onResult(boolean result);
}
