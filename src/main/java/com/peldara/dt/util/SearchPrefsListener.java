/*
 * Reloads the owning SearchPrefs history after any change to its preferences file, except while
 * the owner's loading flag is set, and logs rather than rethrows any exception from the reload.
 */
package com.peldara.dt.util;

import android.content.SharedPreferences;

final class SearchPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	final SearchPrefs owner;

	SearchPrefsListener(SearchPrefs searchSPUtil) {
		owner = searchSPUtil;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s) {
		try {
            if(!owner.loading)
                owner.loadHistory();
        } catch(Exception exception) {
            Logger.logError("SearchSPUtil", (new StringBuilder()).append("Failed to load settings").append(exception).toString());
        }
    }
}
