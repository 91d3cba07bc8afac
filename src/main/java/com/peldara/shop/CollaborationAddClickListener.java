/*
 * Binds one Product to a button so that a click asks the adapter's owning detail activity to join
 * that product through joinCollaboration.
 */
package com.peldara.shop;

import android.view.View;

import com.peldara.dt.model2.Product;

final class CollaborationAddClickListener
  implements View.OnClickListener
{
  final CollaborationDetailAdapter adapter;
  /**
   * Fixed at construction; convert creates a fresh listener per binding, so a click always refers
   * to the product of that row.
   */
  private final Product item;

  CollaborationAddClickListener(CollaborationDetailAdapter adapter, Product item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    this.adapter.activity.joinCollaboration(this.item);
  }
}
