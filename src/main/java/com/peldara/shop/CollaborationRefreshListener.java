/*
 * Connects pull gestures on the collaboration grid to the detail activity. Pulling up only calls
 * loadList, while pulling down runs prepareRefresh, requestAdvertiser and loadList in that order
 * and then updates the last-updated label.
 */
package com.peldara.shop;

import com.peldara.dt.util.DateFormatter;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CollaborationRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<HeaderGridView>
{
  final CollaborationDetailActivity activity;

  CollaborationRefreshListener(CollaborationDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView)
  {
    this.activity.loadList();
  }

  @Override
  public final void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView)
  {
    this.activity.prepareRefresh();
    this.activity.requestAdvertiser();
    this.activity.loadList();
    // Read after the three calls, so the label shows refreshTime as they left it.
    String str = "上次更新时间：" + DateFormatter.format(this.activity.refreshTime);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
  }
}
