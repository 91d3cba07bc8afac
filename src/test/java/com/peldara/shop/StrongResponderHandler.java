package com.peldara.shop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;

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
 * message's delivery (registered in robolectric.properties, with the two below).
 */
@Implements(className = "com.loopj.android.http.AsyncHttpResponseHandler$ResponderHandler", isInAndroidSdk = false)
public class StrongResponderHandler {
	@RealObject
	private Object realHandler;
	private AsyncHttpResponseHandler responder;
	/** Handlers made and not yet finished, and bodies still being parsed: answers the app has not handled yet. */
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

	/**
	 * JsonHttpResponseHandler parses a body on a thread of its own ($1 an answer, $2 a refusal) and posts the JSON
	 * callback to the main looper, after the finish message: the answer stays open until that callback has run.
	 */
	@Implements(className = "com.loopj.android.http.JsonHttpResponseHandler$1", isInAndroidSdk = false)
	public static class ParseAnswer {
		@RealObject
		private Runnable real;

		@Implementation
		protected void __constructor__(JsonHttpResponseHandler handler, String body, int status, Header[] headers) {
			open++;
			Shadow.invokeConstructor(real.getClass(), real, ClassParameter.from(JsonHttpResponseHandler.class, handler),
					ClassParameter.from(String.class, body), ClassParameter.from(int.class, status),
					ClassParameter.from(Header[].class, headers));
		}

		@Implementation
		public void run() {
			parse(real);
		}
	}

	@Implements(className = "com.loopj.android.http.JsonHttpResponseHandler$2", isInAndroidSdk = false)
	public static class ParseRefusal {
		@RealObject
		private Runnable real;

		@Implementation
		protected void __constructor__(JsonHttpResponseHandler handler, String body, int status, Header[] headers, Throwable e) {
			open++;
			Shadow.invokeConstructor(real.getClass(), real, ClassParameter.from(JsonHttpResponseHandler.class, handler),
					ClassParameter.from(String.class, body), ClassParameter.from(int.class, status),
					ClassParameter.from(Header[].class, headers), ClassParameter.from(Throwable.class, e));
		}

		@Implementation
		public void run() {
			parse(real);
		}
	}

	/** Parses on the calling thread; the answer closes on the main looper, after the callback the parse posted. */
	private static void parse(Runnable real) {
		try {
			Shadow.directlyOn(real, real.getClass().getName(), "run");
		} finally {
			new Handler(Looper.getMainLooper()).post(() -> open--);
		}
	}
}
