/*
 * Click handler that asks the search activity it holds to show its results.
 */
package com.peldara.shop;

import android.view.View;

final class SearchShowResultsClickListener implements View.OnClickListener {
    final SysItemSearchActivity_ activity;

    SearchShowResultsClickListener(SysItemSearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.showResults();
    }
}
