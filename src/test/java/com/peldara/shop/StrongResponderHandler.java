package com.peldara.shop;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * android-async-http 1.4.4 hands a response to its handler through a Handler that holds the handler weakly; the app
 * passes handlers inline (new XHandler(this)), so a garbage collection between the answer and the main looper's turn
 * drops the answer. The test JVM collects far more often than a phone; this shadow keeps the handler for the
 * message's delivery (registered in robolectric.properties).
 */
@Implements(className = "com.loopj.android.http.AsyncHttpResponseHandler$ResponderHandler", isInAndroidSdk = false)
public class StrongResponderHandler {
	@RealObject
	private Object realHandler;
	private AsyncHttpResponseHandler responder;
	/** Handlers made and not yet finished: the app's requests whose answer is still on its way. */
	static int open;

	@Implementation
	protected void __constructor__(AsyncHttpResponseHandler service) {
		responder = service;
		open++;
		Shadow.invokeConstructor(realHandler.getClass(), realHandler, ClassParameter.from(AsyncHttpResponseHandler.class, service));
	}

	@Implementation
	public void handleMessage(Message msg) {
		ReflectionHelpers.callInstanceMethod(responder, "handleMessage", ClassParameter.from(Message.class, msg));
		if (msg.what == 3) // FINISH_MESSAGE
			open--;
	}
}
