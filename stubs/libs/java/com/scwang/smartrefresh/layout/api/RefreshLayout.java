package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout, which no
 * registry serves. It is the served 2.1.0 interface (com.scwang.smart.refresh.layout.api) under the
 * 1.x name, with the two finishing calls the app makes answering the 1.x type.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    @Override
    RefreshLayout finishRefresh(int delayed);

    @Override
    RefreshLayout finishLoadMore(int delayed);
}
