/*
 * Binds each home-menu ShareItem to a grid cell: its name, its icon, and two tags built from its
 * id. It also decides whether the cell's badge view is visible.
 */
package com.peldara.dt.fragment;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.peldara.shop.MainApplication;
import com.peldara.dt.model2.ShareItem;

import de.hdodenhof.circleimageview.CircleImageView;

final class HomeMenuAdapter extends QuickAdapter
{
    final HomeFragment fragment;

    HomeMenuAdapter(HomeFragment fragment, Context context)
    {
        super(context, 2130903084);
        this.fragment = fragment;
    }

    @Override
    protected final void convert(BaseAdapterHelper holder, Object item)
    {
        ShareItem shareItem = (ShareItem)item;
        holder.setText(2131230901, shareItem.getName());
        ((CircleImageView)holder.getView(2131230900)).setImageResource(shareItem.getIconResId());
        holder.setTag(2131230899, (Object)("ly_" + shareItem.getId()));
        holder.setTag(2131230902, (Object)("home_gv_iv_" + shareItem.getId()));
        // Only the "gg" item can show the badge, and only while the account manager reports more
        // than zero new items. Every other item hides the badge, so a recycled cell never keeps an
        // old one.
        if ("gg".equals(shareItem.getId()))
        {
            if (this.fragment.accountManager.getNewInfoCount() > 0)
                holder.setVisible(2131230902, true);
            else
                holder.setVisible(2131230902, false);
        }
        else
        {
            holder.setVisible(2131230902, false);
        }
        // For "mydsd", once the launch count is above zero, the tagged layout is passed to
        // updateMessageBadge.
        if (("mydsd".equals(shareItem.getId())) && (MainApplication.getLaunchCount() > 0))
            this.fragment.updateMessageBadge(holder.getView(2131230899));
    }
}
