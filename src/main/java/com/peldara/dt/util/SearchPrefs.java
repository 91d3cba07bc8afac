/*
 * Keeps the search history string in memory, backed by the "searchdata" preferences file and
 * shared through one lazily created instance. It follows the same load-and-listen pattern as
 * CorePrefs: the constructor registers SearchPrefsListener, loads "search_his" with the loading
 * flag raised, and each later change to the file makes the listener reload it.
 */
package com.peldara.dt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class SearchPrefs {	

    private static SearchPrefs instance = null;

    private final SharedPreferences prefs;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SearchPrefsListener(this);
    private final Context context;
    
    private String searchHistory = "";

    /**
     * Read by SearchPrefsListener; true only during the first load, so the default it may write
     * does not trigger a reload.
     */
    boolean loading = false;

    private SearchPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("searchdata", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(listener);
        // Load settings
        try {
            loading = true;
            loadHistory();
            loading = false;
        } catch (Exception ex) {
            Logger.logError("SearchSPUtil", "Failed to load settings" + ex);
        }
    }

    public static SearchPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SearchPrefs(context);
        }
        return instance;
    }


    private String saveString(String key, String value) {
        prefs.edit().putString(key, value).commit();
        return value;
    }

    /**
     * Missing key: writes the default and returns it; wrong stored type: logs, overwrites with the
     * default and returns it.
     */
    private String loadString(String key, String defaultValue) {
        String value = defaultValue;
        try {
            if (prefs.contains(key)) {
                value = prefs.getString(key, defaultValue);
            } else {
                saveString(key, defaultValue);
            }
        } catch (ClassCastException ex) {
            Log.e("SearchSPUtil", "Failed to retrieve setting " + key, ex);
            saveString(key, defaultValue);
        }
        return value;
    }

    final void loadHistory() {
    	searchHistory = loadString("search_his", "");
    }

    // Public methods to set new preferences, will take effect immediately and
    // notify any listeners
    
    public String getSearchHistory() {
		return searchHistory;
	}
	
	/**
	 * The history is kept as one string; the commit fires the listener, which reloads the same
	 * value.
	 */
	public void setSearchHistory(String searchhistory) {
		this.searchHistory = searchhistory;
		saveString("search_his", searchhistory);
	}
}
