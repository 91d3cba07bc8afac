/*
 * Holds global settings as mutable statics: a locale, the API base URL that ApiClient builds
 * endpoint URLs from, and a website URL.
 */
package com.peldara.dt.util;

import java.util.Locale;

public final class Config {	
	public static Locale locale = Locale.CHINA;
	public static String baseUrl = "https://api.storefront.example";

	public static String websiteUrl = "http://www.storefront.example";
}
