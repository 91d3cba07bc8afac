/*
 * Click handler that opens the sort popup on the search result activity it was built with.
 */
package com.peldara.shop;

import android.view.View;

/**
 * 排序按钮的响应程序
 */
final class SearchResultSortClickListener implements View.OnClickListener {

    final SysItemSearchResultActivity_ owner;

    SearchResultSortClickListener(SysItemSearchResultActivity_ activity_) {
        owner = activity_;
    }

    @Override
    public final void onClick(View view) {
        owner.showSortPopup();
    }
}
