/*
 * Adapter for plain strings: each entry is shown unchanged in the suggest_text view of an
 * item_suggest row, with no other binding.
 */
package com.peldara.shop;

import android.content.Context;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;

final class SearchSuggestAdapter extends QuickAdapter<String> {
    final SysItemSearchActivity activity;

    SearchSuggestAdapter(SysItemSearchActivity activity, Context context) {
        super(context, R.layout.item_suggest);
        this.activity = activity;
    }

    protected void convert(BaseAdapterHelper holder, String item) {
        holder.setText(R.id.suggest_text, item);
    }
}
