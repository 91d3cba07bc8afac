/*
 * JSON response handler that keeps the ShopQzoneShareListener passed to it and overrides no
 * callbacks.
 */
package com.peldara.dt.component;

import com.loopj.android.http.JsonHttpResponseHandler;

final class QzoneShareRecordHandler extends JsonHttpResponseHandler {

	final ShopQzoneShareListener listener;

	QzoneShareRecordHandler(ShopQzoneShareListener listener) {

		this.listener = listener;

	}

}
