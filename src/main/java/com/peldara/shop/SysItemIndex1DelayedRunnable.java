/*
 * Runnable that, when run, calls the static SysItemIndex1Activity_.callSuperRefreshList on the
 * activity it holds.
 */
package com.peldara.shop;

final class SysItemIndex1DelayedRunnable implements Runnable {
    final SysItemIndex1Activity_ activity;
    SysItemIndex1DelayedRunnable(SysItemIndex1Activity_ sysitemindex1activity_) {
        activity = sysitemindex1activity_;
    }
    public final void run() {
        com.peldara.shop.SysItemIndex1Activity_.callSuperRefreshList(activity);
    }

}
