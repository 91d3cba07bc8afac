/*
 * Opens the filter popup of the search result screen by calling showFilterPopup on the
 * SysItemSearchResultActivity_ held since construction.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 筛选按钮的响应程序
 */
final class SearchResultFilterClickListener implements View.OnClickListener {

    final SysItemSearchResultActivity_ owner;

    SearchResultFilterClickListener(SysItemSearchResultActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.showFilterPopup();
    }
}
