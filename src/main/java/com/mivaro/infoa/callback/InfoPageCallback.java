/*
 * Page-host callback for switching between empty, loading, content and error states and for
 * receiving tab, label and follow changes.
 */
package com.mivaro.infoa.callback;

import android.view.View;

import com.mivaro.infoa.info_detail.entity.InfoLabelEntity;

public interface InfoPageCallback {

	void showEmpty2();

	void hideLoading();

	void showContent();

	void showError();

	void onTabSelected(int position);
	void onTabChanged(int position);

	void onLabelAction(int position, View v);
	void onLabelSelected(InfoLabelEntity infoLabel);

	void onFollowChanged(boolean followed);
}
