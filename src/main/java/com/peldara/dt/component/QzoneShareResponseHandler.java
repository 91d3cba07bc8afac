/*
 * Holds its QzoneShareListener and overrides no callbacks, so replies get the base class's default
 * JSON handling.
 */
package com.peldara.dt.component;

import com.loopj.android.http.JsonHttpResponseHandler;

final class QzoneShareResponseHandler extends JsonHttpResponseHandler {
	private final QzoneShareListener outerListener;

	QzoneShareResponseHandler(QzoneShareListener outerListener) {
        this.outerListener = outerListener;
    }
}
