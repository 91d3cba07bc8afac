/*
 * Keeps an in-memory copy of app-wide flags, counters, timestamps and last-login details, backed
 * by the private SharedPreferences file "coredata" and handed out as one shared instance through
 * getInstance. The constructor registers a CorePrefsListener and then runs loadSettings, which
 * fills every field and, for most keys, writes the default back when the key is missing. Each
 * setter updates its field and commits the key at once. The commit fires the listener, which
 * reruns loadSettings unless the loading flag is set, so all fields are re-read from the file
 * after any change to it, including writes made elsewhere to the same file.
 */
package com.peldara.dt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Locale;

public final class CorePrefs {
    /**
     * Created lazily by getInstance and never reset here; it holds the Context passed on the first
     * call.
     */
    private static CorePrefs instance = null;

    private final SharedPreferences prefs;
    /**
     * Receives this before the constructor body runs; the listener only keeps the reference and
     * uses it later, when a preference changes.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = new CorePrefsListener(this);
    private final Context context;

    private boolean hasGuide = true;
    private boolean hasShortcut = false;
    /**
     * Set only by loadSettings from the stored "locale" string; public and without a setter, so
     * assigning it directly is not saved and is overwritten by the next reload.
     */
    public Locale locale;
    private boolean xzsTip = true;
    private String lastUsername = "";
    private String lastUserId = "";
    private String lastAvatar = "";
    private boolean remember = true;
    private boolean newVersion = false;
    private int curVersion = 0;
    private int oldVersion = 0;

    private boolean hasSigned = false;
    private boolean hasShared = false;

    private boolean helpHome = false;
    private boolean helpDsd = false;
    private boolean helpIncome = false;
    private boolean helpSysitem = false;
    private boolean helpDsh = false;
    private boolean helpBcJt = false;

    private int newOrderCount = 0;
    private int newInfoCount = 0;

    private long lastNewInfoTipTime = 0;
    private long lastNewOrderTipTime = 0;

    private long lastCheckVersionTime = 0;

    private double latestLat = 0;
    private double latestLon = 0;
    private long latestLocationTime = 0;

    /**
     * Package-private so CorePrefsListener can check it before reloading.
     */
    boolean loading = false;

    private boolean networkAvailable = false;
    private int addItemNum = 0;
    private String clientId;
	
	private String qqUid;
	private String qqToken;
	private String wbUid;
	private String wbToken;

    private CorePrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("coredata", Context.MODE_PRIVATE);
        // Registered before the first load, so each default written by loadSettings below raises a
        // change event; raising loading around the call keeps those events from starting a nested
        // reload.
        prefs.registerOnSharedPreferenceChangeListener(listener);
        // Load settings
        try {
            loading = true;
            loadSettings();
            loading = false;
        } catch (Exception ex) {
            Logger.logError("SharePreferenceUtil", "Failed to load settings" + ex);
        }
    }

    private SharedPreferences.Editor editor() {
        return prefs.edit();
    }

    /**
     * Reads every stored key into its field through the loadX helpers; package-private and final
     * because CorePrefsListener calls it on each change. A missing key gets its default both in
     * the field and in the file, so after the first run most keys exist.
     */
    final void loadSettings() {
        hasShortcut = loadBoolean("hasshortcut", false);
        hasGuide = loadBoolean("hasguide", true);
        xzsTip = loadBoolean("xzstip", true);

        String localeString = loadString("locale", "default");
        // "default" means follow the device locale at load time; any other string goes whole to
        // the Locale constructor as the language, so "en" gives English while "zh_CN" gives a
        // locale whose language is the full string with no region.
        if (localeString.equals("default")) {
            locale = Locale.getDefault();
        } else {
            locale = new Locale(localeString);
        }

        hasSigned = loadBoolean("hassigned", false);
        hasShared = loadBoolean("hasshared", false);

        helpHome = loadBoolean("helpHome", false);
        helpDsd = loadBoolean("helpDsd", false);
        helpIncome = loadBoolean("helpIncome", false);
        helpSysitem = loadBoolean("helpSysitem", false);
        helpDsh = loadBoolean("helpDsh", false);
        helpBcJt = loadBoolean("helpBcJt", false);


        // Coordinates are stored as strings and parsed here; a stored value that is not a number
        // makes parseDouble throw, which ends loadSettings early, leaves the later fields as they
        // were, and is logged by the constructor or the listener.
        latestLat = Double.parseDouble(loadString("latestLat", "0"));
        latestLon = Double.parseDouble(loadString("latestLon", "0"));
        latestLocationTime = loadLong("latestLocationTime");

        lastUserId = loadString("last_userid", "");
        lastUsername = loadString("last_username", "");
        lastAvatar = loadString("last_avatar", "");

        networkAvailable = loadBoolean("networkAvailable", false);
        remember = loadBoolean("remember", true);
        newVersion = loadBoolean("newversion", false);
        curVersion = loadInt("curVersion");
        oldVersion = loadInt("oldVersion");
        newOrderCount = loadInt("neworder");
        newInfoCount = loadInt("newinfo");
        addItemNum = loadInt("addItemNum");

        lastNewInfoTipTime = loadLong("lastNewInfoTipTime");
        lastNewOrderTipTime = loadLong("lastNewOrderTipTime");

        lastCheckVersionTime = loadLong("lastCheckVersionTime");

        clientId = loadString("clientid", "");
		// With a null default a missing key goes to saveString as null, and putString with null
		// removes the key, so these four keys are never created by loading and their fields stay
		// null until a value is stored.
		qqUid = loadString("qq_uid", null);
		qqToken = loadString("qq_token", null);
		wbUid = loadString("wb_uid", null);
		wbToken = loadString("wb_token", null);
    }

    /**
     * Later calls ignore their Context argument and return the instance built on the first call.
     */
    public static CorePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new CorePrefs(context);
        }
        return instance;
    }

    private Boolean saveBoolean(String key, Boolean value) {
        // commit writes synchronously and its success result is dropped; the argument is returned
        // unchanged so callers can use it inline.
        editor().putBoolean(key, value).commit();
        return value;
    }

    private Integer saveInteger(String key, Integer value) {
        editor().putInt(key, value).commit();
        return value;
    }

    private Long saveLong(String key, Long value) {
        editor().putLong(key, value).commit();
        return value;
    }

    private String saveString(String key, String value) {
        editor().putString(key, value).commit();
        return value;
    }

    /**
     * Returns the stored value when the key exists. When it is missing, writes the default so the
     * key exists from then on. When it holds another type, getBoolean throws ClassCastException
     * and the key is overwritten with the default; for example an int stored under "hasguide" is
     * replaced by true.
     */
    private boolean loadBoolean(String key, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            if (prefs.contains(key)) {
                value = prefs.getBoolean(key, defaultValue);
            } else {
                saveBoolean(key, Boolean.valueOf(defaultValue));
            }
        } catch (ClassCastException ex) {
            Log.e("SharePreferenceUtil", "Failed to retrieve setting " + key, ex);
            saveBoolean(key, Boolean.valueOf(defaultValue));
        }
        return value;
    }

    private String loadString(String key, String defaultValue) {
        String value = defaultValue;
        try {
            if (prefs.contains(key)) {
                value = prefs.getString(key, defaultValue);
            } else {
                saveString(key, defaultValue);
            }
        } catch (ClassCastException ex) {
            Log.e("SharePreferenceUtil", "Failed to retrieve setting " + key, ex);
            saveString(key, defaultValue);
        }
        return value;
    }

    /**
     * Same pattern as loadBoolean with a fixed default of 0; an int stored under the key also
     * fails the cast and is replaced by 0L.
     */
    private long loadLong(String key) {
        long value = 0;
        try {
            if (prefs.contains(key)) {
                value = prefs.getLong(key, 0L);
            } else {
                saveLong(key, Long.valueOf(0L));
            }
        } catch (ClassCastException ex) {
            Log.e("SharePreferenceUtil", "Failed to retrieve setting " + key, ex);
            saveLong(key, Long.valueOf(0L));
        }
        return value;
    }

    /**
     * Same pattern with a fixed default of 0, used for the version numbers, counters and
     * addItemNum.
     */
    private int loadInt(String key) {
        int value = 0;
        try {
            if (prefs.contains(key)) {
                value = prefs.getInt(key, 0);
            } else {
                saveInteger(key, Integer.valueOf(0));
            }
        } catch (ClassCastException ex) {
            Log.e("SharePreferenceUtil", "Failed to retrieve setting " + key, ex);
            // value is still 0 here, so the key is reset to 0 as in the missing-key case.
            saveInteger(key, Integer.valueOf(value));
        }
        return value;
    }

    // Public methods to set new preferences, will take effect immediately and notify any listeners
    public boolean isHasShared() {
        return hasShared;
    }

    /**
     * One-way flag: only ever set to true here; no method in this class clears "hasshared".
     */
    public void setHasShared() {
        this.hasShared = true;
        saveBoolean("hasshared", Boolean.valueOf(true));
    }

    /**
     * The field is set first, then committed; the commit's change event reruns loadSettings, which
     * reads this same value back into every field.
     */
    public void setNewOrderCount(int newordercount) {
        this.newOrderCount = newordercount;
        saveInteger("neworder", Integer.valueOf(newordercount));
    }

    public int getNewOrderCount() {
        return newOrderCount;
    }

    public void setNewInfoCount(int newinfocount) {
        this.newInfoCount = newinfocount;
        saveInteger("newinfo", Integer.valueOf(newinfocount));
    }

    public int getNewInfoCount() {
        return newInfoCount;
    }


    public void setLastUserId(String lastuserid) {
        this.lastUserId = lastuserid;
        saveString("last_userid", lastuserid);
    }

    public String getLastUserId() {
        return lastUserId;
    }

    public void setLastUsername(String lastusername) {
        this.lastUsername = lastusername;
        saveString("last_username", lastusername);
    }

    public String getLastUsername() {
        return lastUsername;
    }

    public void setLastAvatar(String lastAvatar) {
        this.lastAvatar = lastAvatar;
        saveString("last_avatar", lastAvatar);
    }

    public String getLastAvatar() {
        return lastAvatar;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newversion) {
        this.newVersion = newversion;
        saveBoolean("newversion", Boolean.valueOf(newversion));
    }

    public int getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(int oldversion) {
        this.oldVersion = oldversion;
        saveInteger("oldVersion", Integer.valueOf(oldversion));
    }

    public int getCurVersion() {
        return curVersion;
    }

    public void setCurVersion(int curversion) {
        this.curVersion = curversion;
        saveInteger("curVersion", Integer.valueOf(curversion));
    }

    public boolean isHasGuide() {
        return hasGuide;
    }

    /**
     * Unlike the other flags of its kind, hasguide can be set either way; its stored default is
     * true.
     */
    public void setHasGuide(boolean hasguide) {
        this.hasGuide = hasguide;
        saveBoolean("hasguide", Boolean.valueOf(hasguide));
    }

    public boolean isHasShortcut() {
        return hasShortcut;
    }

    /**
     * One-way, like setHasShared; the stored default is false until this is called.
     */
    public void setHasShortcut() {
        this.hasShortcut = true;
        saveBoolean("hasshortcut", Boolean.valueOf(true));
    }

    public boolean isHelpDsh() {
        return helpDsh;
    }

    /**
     * Like each help flag, only ever set to true here; nothing in this class turns it back off.
     */
    public void setHelpDsh() {
        this.helpDsh = true;
        saveBoolean("helpDsh", Boolean.valueOf(true));
    }


    public boolean isHelpBcJt() {
        return helpBcJt;
    }

    public void setHelpBcJt() {
        this.helpBcJt = true;
        saveBoolean("helpBcJt", Boolean.valueOf(true));
    }

    public boolean isHelpHome() {
        return helpHome;
    }

    public void setHelpHome() {
        this.helpHome = true;
        saveBoolean("helpHome", Boolean.valueOf(true));
    }

    public boolean isHelpDsd() {
        return helpDsd;
    }

    public void setHelpDsd() {
        this.helpDsd = true;
        saveBoolean("helpDsd", Boolean.valueOf(true));
    }

    public boolean isHelpIncome() {
        return helpIncome;
    }

    public void setHelpIncome() {
        this.helpIncome = true;
        saveBoolean("helpIncome", Boolean.valueOf(true));
    }

    public boolean isHelpSysitem() {
        return helpSysitem;
    }

    public void setHelpSysitem() {
        this.helpSysitem = true;
        saveBoolean("helpSysitem", Boolean.valueOf(true));
    }


    public void setLastNewInfoTipTime(long lastUpdateNeworderTime) {
        this.lastNewInfoTipTime = lastUpdateNeworderTime;
        saveLong("lastNewInfoTipTime", lastUpdateNeworderTime);
    }

    public void setLastNewOrderTipTime(long lastUpdateNewinfoTime) {
        this.lastNewOrderTipTime = lastUpdateNewinfoTime;
        saveLong("lastNewOrderTipTime", lastUpdateNewinfoTime);
    }

    /**
     * Stored as an int under "addItemNum"; a reload reads it back with 0 as the fallback.
     */
    public void setAddItemNum(int newaddItemNum) {
        this.addItemNum = newaddItemNum;
        saveInteger("addItemNum", Integer.valueOf(newaddItemNum));
    }

    public int getAddItemNum() {
        return addItemNum;
    }

    public void setLastCheckVersionTime(long lastCheckVersionTime) {
        this.lastCheckVersionTime = lastCheckVersionTime;
        saveLong("lastCheckVersionTime", lastCheckVersionTime);
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
        saveBoolean("networkAvailable", networkAvailable);
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Passing null removes the "clientid" key; once the listener's reload runs, loadString writes
     * "" back, so the field ends up empty rather than null.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
        saveString("clientid", clientId);
    }

	/**
	 * Stored under "qq_uid"; null removes the key and the reload then keeps the field null.
	 */
	public void setQqUid(String qquid) {
		this.qqUid = qquid;
		saveString("qq_uid", qquid);
	}

	public String getQqUid() {
		return qqUid;
	}

	public void setQqToken(String qqtoken) {
		this.qqToken = qqtoken;
		saveString("qq_token", qqtoken);
	}

	public String getQqToken() {
		return qqToken;
	}

}
