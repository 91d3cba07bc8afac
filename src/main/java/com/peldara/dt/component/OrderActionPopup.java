/*
 * Bottom-sliding full-screen popup that offers a primary and a secondary action on a product.
 * setProduct must be called before either action button does anything. Without a product, a click
 * only shows a toast and the popup stays open. With one, the popup dismisses and then calls the
 * matching ActionCallback method, if a callback is set. The top area and the button with the
 * literal id only dismiss.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.peldara.shop.R;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ToastUtil;

public final class OrderActionPopup extends PopupWindow implements View.OnClickListener{

	private Activity activity;
	private ActionCallback callback;
	/**
	 * Only its null-ness is used here; neither callback method receives the product.
	 */
	private Product product;
	
	public OrderActionPopup(Activity context){
		super(context);
		
		activity = context;

		View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_order_action, null);

		contentView.findViewById(R.id.detail_top).setOnClickListener(this);
		// This literal id is also matched in onClick, so the two values must stay equal.
		Button cancelButton = (Button)contentView.findViewById(2131230868);
		Button primaryButton = (Button)contentView.findViewById(R.id.order_primary_action);
		Button secondaryButton = (Button)contentView.findViewById(R.id.order_secondary_action);
		cancelButton.setOnClickListener(this);
		primaryButton.setOnClickListener(this);
		secondaryButton.setOnClickListener(this);
		
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		setAnimationStyle(R.style.AnimBottom);		
	}
	
	/**
	 * 设置事件回调
	 *
	 * @param callback
	 */
	public final void setCallback(ActionCallback callback) {
		this.callback = callback;
	}
	/**
	 * 设置商品数据
	 * @param product
	 */
	public void setProduct(Product product){
		this.product = product;
	}
	
	@Override
	public final void onClick(View v) {
		switch(v.getId()){
			case R.id.detail_top :
				dismiss();
				break;
			case 2131230868 :
				dismiss();
				break;
			case R.id.order_primary_action :
				// With no product set, the toast appears and the popup stays open, so the user can
				// still pick a product or cancel.
				if(product == null){
					ToastUtil.makeText(activity, "未选择商品~~~", Toast.LENGTH_SHORT).show();
				} else {
					// Dismissing comes before the callback, so the popup is already closing when
					// onPrimaryClick or onSecondaryClick runs.
					dismiss();
					if(callback != null)
						callback.onPrimaryClick();
				}
				break;
			case R.id.order_secondary_action :
				if(product == null){
					ToastUtil.makeText(activity, "未选择商品~~~", Toast.LENGTH_SHORT).show();
				} else {
					dismiss();
					if(callback != null)
						callback.onSecondaryClick();
				}
				break;
		}
	}

}
