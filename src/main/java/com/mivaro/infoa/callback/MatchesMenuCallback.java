/*
 * Notifies a listener which InfoMatchesMenuBean entry was chosen.
 */
package com.mivaro.infoa.callback;

import com.mivaro.infoa.entity.InfoMatchesMenuBean;

// 回调
public interface MatchesMenuCallback {
	void onMenuSelected(InfoMatchesMenuBean infoMatchesMenuBean);
}
