/*
 * Opens a product detail popup for a tapped grid cell, or closes the popup if it is already
 * showing. The tapped product is stored in fragment.productAdapter. The popup is created once on
 * first use and reused after that. Its confirm and cancel actions go to ProductPopupListener,
 * which reads that stored product.
 */
package com.peldara.dt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.peldara.dt.model2.Product;

final class HomeProductClickListener
    implements AdapterView.OnItemClickListener
{
    final HomeFragment fragment;

    HomeProductClickListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The first two positions are header rows
        if (position >= 2)
        {
            this.fragment.hideKeyboard(view);
            // Example: position 5 maps to item 3 of itemAdapter.
            this.fragment.productAdapter = this.fragment.itemAdapter.getItem(position - 2);
            if (this.fragment.loadingDialog == null)
                this.fragment.loadingDialog = this.fragment.createGoodsDetailPopup();
            if (this.fragment.loadingDialog.isShowing())
                this.fragment.loadingDialog.dismiss();
            else
            {
                this.fragment.loadingDialog.bindProduct(this.fragment.productAdapter);
                this.fragment.loadingDialog.setListener(new ProductPopupListener(this));
                this.fragment.loadingDialog.showAtLocation(view, 80, 0, 0);
                this.fragment.loadingDialog.update();
            }
        }
    }
}
