/*
 * Declares static native methods, implemented in the AMProtocol library, that take a
 * ContextWrapper plus an index or string parts and return a String.
 */
package com.peldara.util;

import android.content.ContextWrapper;

// Thin bridge to the native signing routines in libAMProtocol.
public class CoreTool {
  static
  {
    // Runs once when the class initializes, so the library is loaded before any native method here
    // can be called.
    System.loadLibrary("AMProtocol");
  }

  public static native String getString(ContextWrapper context, int index);

  public static native String signApiParam(ContextWrapper context, String part1, String part2, String part3);

  public static native String signLoginParam(ContextWrapper context, String part1, String part2);

  public static native String signRegeditParam(ContextWrapper context, String part1, String part2);
}
