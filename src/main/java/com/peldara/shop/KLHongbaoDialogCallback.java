/*
 * HbDialogCallback handed to HbDialogFragment by KLHongbaoResponseHandler; it adds no methods and
 * only keeps that handler.
 */
package com.peldara.shop;

import com.peldara.dt.component.HbDialogCallback;

final class KLHongbaoDialogCallback
    implements HbDialogCallback
{

    KLHongbaoDialogCallback(KLHongbaoResponseHandler klhongboresponsehandler)
    {
        parent = klhongboresponsehandler;
    }

    final KLHongbaoResponseHandler parent;
}
