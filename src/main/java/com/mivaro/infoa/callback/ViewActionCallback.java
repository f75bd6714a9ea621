/*
 * Reports a view action with an id, a group and a user-click flag.
 */
package com.mivaro.infoa.callback;

import android.view.View;

public interface ViewActionCallback {
	void onViewAction(View v, int id, String group, boolean userClick);

}
