package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.4's OnBannerListener (com.youth.banner 1.4 is not served; the served 2.x
 * has another API): a tap on a page, with the 0-based index into the list given to setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
