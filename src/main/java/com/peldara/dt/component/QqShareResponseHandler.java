/*
 * Holds its QqShareListener and overrides no callbacks, so replies get the base class's default
 * handling.
 */
package com.peldara.dt.component;

import com.loopj.android.http.JsonHttpResponseHandler;

final class QqShareResponseHandler extends JsonHttpResponseHandler {
	private final QqShareListener outerListener;

	QqShareResponseHandler(QqShareListener outerListener) {
        this.outerListener = outerListener;
    }
}
