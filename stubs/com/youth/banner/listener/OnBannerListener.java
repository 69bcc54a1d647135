// Stand-in for banner's (com.youth.banner) OnBannerListener: a tap on a page, by its 0-based index in the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
