/*
 * Delivers loaded LiveSectionData.Data, or calls onEmpty when there is none.
 */
package com.mivaro.infoa.callback;

import com.mivaro.infoa.entity.LiveSectionData;

public interface LiveSectionCallback {
	void onSectionLoaded(LiveSectionData.Data sectionData);

	void onEmpty();
}
