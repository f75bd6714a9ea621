// Stand-in for com.youth.banner.listener OnBannerClickListener (library not served).
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
