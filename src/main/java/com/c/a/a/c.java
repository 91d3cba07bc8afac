/*
 * Holds an owner reference and a JSON object, returns that object from a(), and returns the
 * inherited field d from b().
 */
package com.c.a.a;

import a.a.er;

import org.json.JSONObject;

public final class c extends er {
  /**
   * Owner passed to the constructor; it is package-visible and never read within this class.
   */
  final b a;
  private JSONObject e;

  public c(final b owner, final JSONObject json) {
    this.a = owner;
    this.e = json;
  }

  @Override
  public final JSONObject a() {
    return e;
  }

  @Override
  public final String b() {
    return d;
  }
}
