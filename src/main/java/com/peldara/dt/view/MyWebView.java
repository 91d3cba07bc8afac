/*
 * WebView that configures itself on construction: it sets a user agent tag, a fit-to-width layout,
 * JavaScript and DOM storage, and zoom, and installs page, chrome and long-click handlers that
 * each receive this view. A TitleChangeListener can be attached through setCallback.
 */
package com.peldara.dt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MyWebView extends WebView
{
	/**
	 * Package-visible and null until setCallback runs, so any reader has to handle null.
	 */
	TitleChangeListener callback;
	public MyWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// enable scroll bar
		this.setVerticalScrollbarOverlay(true);
		// enable javascript & set custom UA
		WebSettings webSettings = this.getSettings();
		// ApiClient's instance must be usable when this view is built, because its app version is
		// appended to the default user agent here.
		webSettings.setUserAgentString(webSettings.getUserAgentString() +" ExampleShop/" + ApiClient.getInstance().getAppVersion());
		//Behaviors
		webSettings.setUseWideViewPort(true);
		// Wide viewport with overview mode lays a page out at its own viewport width and starts
		// zoomed out to fit the screen.
		webSettings.setLoadWithOverviewMode(true);
		// enable zoom
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webSettings.setBuiltInZoomControls(true);		

		setWebViewClient(new MyWebViewClient(this));
        setWebChromeClient(new MyWebChromeClient(this));

		this.setOnLongClickListener(new WebViewLongClickListener(this));
	}	

	private void invokeWebViewMethod(String methodName) 
	{   
		try
		{
			// getMethod finds only public methods with no parameters; when lookup or invocation
			// fails, the error is logged and the call is skipped.
			Method m = WebView.class.getMethod(methodName); 
			m.invoke(this);   
		} 
		catch (NoSuchMethodException ex) 
		{
			Logger.logError("MyWebView", "No such method: " + methodName + ", " + ex.toString());   
		}
		catch (IllegalAccessException ex)
		{       
			Logger.logError("MyWebView", "Illegal Access: " + methodName +  ", " + ex.toString());   
		}
		catch (InvocationTargetException ex)
		{       
			Logger.logError("MyWebView", "Invocation Target Exception: " + methodName + ", " + ex.toString());   
		}
	}

	public final void setCallback(TitleChangeListener callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
	}   

	@Override
	public void onResume() 
	{
		super.onResume();
	}
}
