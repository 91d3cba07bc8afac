/*
 * Declares no methods; HbDialogFragment holds a static reference of this type.
 */
package com.peldara.dt.component;

public interface HbDialogCallback {
}
