/*
 * Callbacks that a share ticket view fires for a route tap, which carries the share data, and for
 * a tap on the wallet entry.
 */
package com.mivaro.infoa.info_red_packets.stars.listener;

import android.view.View;

import com.mivaro.sports.modulepublic.bean.ShareEntity;

public interface RouteListener {

    void onRouteClick(View view, ShareEntity shareEntity);

    void onMyWalletClick(View view);
}
