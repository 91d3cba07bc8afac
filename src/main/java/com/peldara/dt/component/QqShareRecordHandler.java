/*
 * JSON response handler that keeps the ShopQqShareListener passed to it; it overrides no
 * callbacks.
 */
package com.peldara.dt.component;

import com.loopj.android.http.JsonHttpResponseHandler;

final class QqShareRecordHandler extends JsonHttpResponseHandler {

	final ShopQqShareListener qqListener;

	QqShareRecordHandler(ShopQqShareListener qqListener) {
		this.qqListener = qqListener;
	}

}
