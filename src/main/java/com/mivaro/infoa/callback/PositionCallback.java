/*
 * Reports a changed integer position to its listener.
 */
package com.mivaro.infoa.callback;

public interface PositionCallback {
	void onPositionChanged(int position);
}
