/*
 * Receives the result of a Qzone share started from ItemTuiguangActivity; the cancel and error
 * callbacks do nothing.
 */
package com.peldara.shop;

import com.peldara.dt.util.ApiClient;
import com.loopj.android.http.RequestParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class ItemTuiguangQzoneShareListener
    implements IUiListener
{

    ItemTuiguangQzoneShareListener(ItemTuiguangActivity itemtuiguangactivity)
    {
        activity = itemtuiguangactivity;
    }

    public final void onCancel()
    {
    }

    public final void onError(UiError uiError)
    {
    }

    /**
     * A completed share sets the session's shared flag if it was not already set. It then posts
     * the item id, title, image URL and shareto "qzone" through addShareItem, and
     * ItemTuiguangQzoneShareResponseHandler takes the reply.
     */
    public final void onComplete(Object obj)
    {
        if(!activity.session.isHasShared())
            activity.session.setHasShared();
        RequestParams requestparams = new RequestParams();
        requestparams.put("itemid", activity.itemId);
        requestparams.put("title", activity.title);
        requestparams.put("imgurl", activity.imageUrl);
        requestparams.put("shareto", "qzone");
        ApiClient.getInstance().addShareItem(requestparams, new ItemTuiguangQzoneShareResponseHandler(this));
    }

    final ItemTuiguangActivity activity;
}
