package com.peldara.shop;

import android.view.View;

/**
 * Applies the same visibility switch as SearchTouchListener. Change both together so a touch and a
 * cancel leave the screen identical.
 */
final class SearchCancelClickListener implements View.OnClickListener {
    final SysItemSearchActivity activity;

    SearchCancelClickListener(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.resultList.setVisibility(View.VISIBLE);
        activity.pullToRefresh.setVisibility(View.INVISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);
        activity.submitButton.setVisibility(View.VISIBLE);
        activity.sortGroup.setVisibility(View.GONE);
    }
}
