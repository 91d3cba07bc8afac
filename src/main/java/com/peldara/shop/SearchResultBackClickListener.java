/*
 * Closes the search result screen: each click on its back control calls close on the
 * SysItemSearchResultActivity_ given at construction.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 关闭按钮的响应程序
 */
final class SearchResultBackClickListener implements View.OnClickListener {

    final SysItemSearchResultActivity_ owner;

    SearchResultBackClickListener(SysItemSearchResultActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.close();
    }
}
