/*
 * QuickAdapter that inflates layout 0x7f03002a for each row and binds one Entry to it: the title
 * goes into view 0x7f0800a9, and the subtitle string is passed with argument 2 to displayImage2 on
 * the NetworkImageView 0x7f0800a8.
 */
package com.peldara.shop;

import android.content.Context;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.model2.Entry;
import com.peldara.dt.view.NetworkImageView;

final class IndexItemAdapter extends QuickAdapter
{

    final SysItemIndexActivity2 activity;

    IndexItemAdapter(SysItemIndexActivity2 sysitemindexactivity2, Context context)
    {
        super(context, 0x7f03002a);
        activity = sysitemindexactivity2;
    }

    @Override
    protected final void convert(BaseAdapterHelper viewholder, Object obj)
    {
        BaseAdapterHelper holder = viewholder;
        // The cast requires the adapter's data to hold Entry objects; any other type throws
        // ClassCastException here.
        Entry entry = (Entry)obj;
        holder.setText(0x7f0800a9, entry.getTitle());
        NetworkImageView networkimageview = (NetworkImageView)holder.getView(0x7f0800a8);
        networkimageview.displayImage2(entry.getSubtitle(), 2);
    }
}
