package com.peldara.shop;

import android.content.Context;

import com.adapter.helper.BaseListAdapter;
import com.adapter.helper.ViewHolder;

final class SearchSuggestAdapter extends BaseListAdapter<Object> {
    final SysItemSearchActivity activity;

    SearchSuggestAdapter(SysItemSearchActivity activity, Context context) {
        super(context, R.layout.item_suggest);
        this.activity = activity;
    }

    /**
     * Each item is cast to String, so adding any other type throws ClassCastException when the row
     * binds.
     */
    protected void bindView(ViewHolder holder, Object item) {
        holder.setText(R.id.suggest_text, (String) item);
    }
}
