/*
 * Click handler that switches the search screen to its list view: it hides the result grid, empty
 * view, back button and sort group, and shows the submit button.
 */
package com.peldara.shop;

import android.view.View;

final class SearchShowHistoryClickListener implements View.OnClickListener {
    final SysItemSearchActivity activity;

    SearchShowHistoryClickListener(SysItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.resultListView.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the grid's layout space.
        activity.resultGrid.setVisibility(View.INVISIBLE);
        activity.searchEmptyView.setVisibility(View.GONE);
        activity.backBtn.setVisibility(View.GONE);
        activity.submitBtn.setVisibility(View.VISIBLE);
        activity.sortRadioGroup.setVisibility(View.GONE);
    }
}
