/*
 * Static helpers that turn loosely formed strings into numbers, booleans and dates, format numbers
 * and dates for display, mask phone numbers and keep a most-recent-first list in a JSONArray. The
 * toX, formatInteger, formatTwoDecimals and parseDate helpers swallow every exception and return a
 * fixed fallback such as 0, false, "0.00" or null.
 */
package com.peldara.dt.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class FormatUtil {
    private static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    private static final DecimalFormat integerFormat = new DecimalFormat("0");
    private static final DecimalFormat thousandsFormat = new DecimalFormat("#,###");

    /**
     * Input of six or more characters keeps its first and last three characters around "***", e.g.
     * "1234567890" becomes "123***890"; shorter non-blank input is returned unchanged and blank
     * input gives "".
     */
    public static String maskPhone(String phone) {
        String str = phone;
        if (Strings.isBlank(phone)) {
            str = "";
        } else {
            if (phone.length() >= 6) {
                str = phone.substring(0, 3) + "***" + phone.substring(phone.length() - 3, phone.length());
            }
        }

        return str;
    }

    /**
     * Null input throws inside the try and yields false; otherwise only "true" in any letter case,
     * after trimming, gives true.
     */
    public static boolean toBoolean(String str) {
        boolean b = false;
        try {
            b = Boolean.parseBoolean(str.trim());
        } catch (Exception ex) {
        }
        return b;
    }

    public static Short toShort(String str) {
        Short s = 0;
        try {
            s = Short.parseShort(str.trim());
        } catch (Exception ex) {
        }
        return s;
    }

    public static Long toLong(String str) {
        Long l = 0L;
        try {
            l = Long.parseLong(str.trim());
        } catch (Exception ex) {
        }
        return l;
    }

    /**
     * Trims first, so " 42 " gives 42; null, "", "4.2" or values beyond int range all give 0,
     * indistinguishable from a real zero.
     */
    public static Integer toInteger(String str) {
        Integer i = 0;
        try {
            i = Integer.parseInt(str.trim());
        } catch (Exception ex) {
        }
        return i;
    }

    public static Float toFloat(String str) {
        Float f = 0f;
        try {
            f = Float.parseFloat(str.trim());
        } catch (Exception ex) {
        }
        return f;
    }

    /**
     * DecimalFormat rounds half-even, so 2.5 gives "2" and 3.5 gives "4"; a non-numeric argument
     * makes format throw and "0" is returned.
     */
    public static String formatInteger(Object number) {
        String str = "0";
        try {
            str = integerFormat.format(number);
        } catch (Exception ex) {
        }
        return str;
    }

    /**
     * Rounds or pads to two places, e.g. 2 gives "2.00" and 3.14159 gives "3.14"; non-numbers give
     * "0.00".
     */
    public static String formatTwoDecimals(Object number) {
        String str = "0.00";
        try {
            str = twoDecimalFormat.format(number);
        } catch (Exception ex) {
        }
        return str;
    }

    /**
     * Blank, "null" or "undefined" input becomes "", which parse rejects, so the result is null; a
     * null or invalid pattern also gives null. The format uses the default locale.
     */
    public static Date parseDate(String dateStr, String pattern) {
        Date date = null;
        try {
            dateStr = valueOrDefault(dateStr, "");
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            date = format.parse(dateStr);
        } catch (Exception ex) {
        }
        return date;
    }

    /**
     * Checks run on the trimmed value and are case-sensitive, so "NULL" is kept as text; a kept
     * value is returned trimmed.
     */
    private static String valueOrDefault(String value, String defaultValue) {
        if (value == null || value.trim().equals("") || value.trim().equals("undefined")
                || value.trim().equals("null")) {
            value = defaultValue;
        } else {
            value = value.trim();
        }
        return value;
    }

    /**
     * A null date or one at epoch 0 returns defaultValue untouched; a blank pattern falls back to
     * yyyy-MM-dd, formatted with Config.locale. An invalid non-blank pattern is not caught here.
     */
    public static String formatDate(Date date, String defaultValue, String pattern) {
        if (date != null && date.getTime() != 0) {
            pattern = valueOrDefault(pattern, "yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat(pattern, Config.locale);
            defaultValue = format.format(date);
        }
        return defaultValue;
    }

    /**
     * Returns the JSON text of the updated list, not the array. For an empty input the item is
     * appended to items itself; otherwise a new array is built with item first, then the earlier
     * entries in order with repeats dropped. Example: ["b","a","c"] plus "a" gives ["a","b","c"].
     */
    public static String addRecentItem(JSONArray items, String item) throws JSONException {
        String result = "";
        if (items.length() == 0) {
            items.put(item);
            result = items.toString();
        } else {
            JSONArray list = new JSONArray();
            list.put(item);

            List<String> ss = new ArrayList<String>();
            ss.add(item);
            // Copying stops once 20 names are held, so the oldest entries fall off the end.
            for (int i = 0; i < items.length() && list.length() < 20; i++) {
                String name = items.getString(i);
                if (!ss.contains(name)) {
                    ss.add(name);
                    list.put(name);
                }
            }
            result = list.toString();
        }
        return result;
    }

}
