/*
 * Reloads a CorePrefs instance whenever its preferences file reports a change, skipping the reload
 * while the owner's loading flag is set, and logs rather than throws any exception from
 * loadSettings.
 */
package com.peldara.dt.util;

import android.content.SharedPreferences;

final class CorePrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final CorePrefs owner;

    CorePrefsListener(CorePrefs basesharedpreferenceutil) {
        owner = basesharedpreferenceutil;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedpreferences, String s) {
        try {
            if(!owner.loading)
                owner.loadSettings();
        } catch(Exception exception) {
            Logger.logError("SharePreferenceUtil", (new StringBuilder()).append("Failed to load settings").append(exception).toString());
        }
    }
}
