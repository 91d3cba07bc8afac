package com.peldara.dt.component;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * Reply handler for the QQ share record. It adds no overrides, so the base class handles the
 * reply.
 */
final class QqShareRecordHandler extends JsonHttpResponseHandler {

	final QqShareListener2 qqListener;

	QqShareRecordHandler(QqShareListener2 qqListener) {
		this.qqListener = qqListener;
	}

}
