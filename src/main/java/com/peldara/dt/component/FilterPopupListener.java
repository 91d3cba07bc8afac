/*
 * Declares no methods; GridFilterPopup only stores one as popupListener.
 */
package com.peldara.dt.component;

public interface FilterPopupListener
{
}
