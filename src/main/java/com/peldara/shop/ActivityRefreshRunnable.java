/*
 * When run, calls refreshItems on the held SysItemListActivity_, so a list reload can be posted or
 * scheduled.
 */
package com.peldara.shop;

final class ActivityRefreshRunnable implements Runnable {
    final SysItemListActivity_ activity;

    ActivityRefreshRunnable(SysItemListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshItems();
    }
}
