/*
 * Click callback carrying the clicked view plus group, position, event, photo and size values.
 */
package com.mivaro.infoa.callback;

import android.view.View;

public interface ClickEventCallback {
	void onClick(View v, String groupId, int position, String eventetId, String eventName, int photoId, int size);
}
