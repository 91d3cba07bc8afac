/*
 * Bottom-sliding full-screen popup that shows one product's image, title, price, commission, sales
 * count and service tags, with cancel and confirm buttons. The constructor inflates the layout and
 * sends every button and the top area to this class's own onClick. bindProduct fills the views
 * from a Product and can be called again, because it rebuilds the tag row each time. Each click
 * dismisses the popup. Only cancel and confirm then notify the ConfirmCancelCallback, and only
 * when one is set.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldara.shop.R;
import com.peldara.dt.model2.Product;
import com.peldara.dt.view.NetworkImageView;

/**
 * 商品详情弹出层
 */
public final class GoodsDetailPopup extends PopupWindow implements View.OnClickListener{

	private Activity activity;
	private ConfirmCancelCallback listener;
	
	public GoodsDetailPopup(Activity context){
		super(context);
		
		activity = context;

		View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_detail, null);

		contentView.findViewById(R.id.detail_top).setOnClickListener(this);
		Button cancelButton = (Button)contentView.findViewById(R.id.popup_cancel);
		// This button is looked up by a literal id instead of an R constant, and onClick matches
		// the same literal, so the two values must stay equal.
		Button favButton = (Button)contentView.findViewById(2131230868);
		Button confirmButton = (Button)contentView.findViewById(R.id.popup_confirm);
		cancelButton.setOnClickListener(this);
		favButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// Focusable plus outside-touchable with a background drawable lets an outside touch or the
		// back key close the popup.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		setAnimationStyle(R.style.AnimBottom);		
	}
	
	/**
	 * 设置事件回调
	 *
	 * @param listener
	 */
	public final void setListener(ConfirmCancelCallback listener) {
		// A null listener is allowed, because onClick checks it before each call.
		this.listener = listener;
	}
	/**
	 * 绑定商品数据
	 */
	public final void bindProduct(Product product){
		View contentView = this.getContentView();
		NetworkImageView iconView = (NetworkImageView)contentView.findViewById(R.id.popup_icon);
		iconView.displayImage2(product.getImageUrl(), 2);
		
		Float price = product.getPrice();
		Float commission = product.getCommission();
		Float couponPrice = product.getCouponPrice();
		Integer volume = product.getVolume();

		TextView titleView = (TextView)contentView.findViewById(R.id.popup_title);
		titleView.setText(product.getTitle());
		
		String priceDesc;
		// A positive coupon price takes precedence over the list price, and both Floats are
		// null-checked before unboxing. For price 59.0 and coupon 39.0 the text starts "￥39.0";
		// with a coupon of 0 or null it starts "￥59.0".
		if(couponPrice != null && couponPrice > 0)
			priceDesc = "￥" + couponPrice;
		else
			priceDesc = "￥" + price;
			
		// The commission goes on the same line after a run of spaces; a null or non-positive value
		// shows the 不详 text instead. Coupon 39.0 and commission 4.5 give "￥39.0", then the spaces,
		// then "佣金：￥4.5".
		if(commission != null && commission > 0)
			priceDesc += "             佣金：￥" + commission;
		else
			priceDesc += "             佣金：不详";
		
		TextView descView = (TextView)contentView.findViewById(R.id.popup_price);
		descView.setText(priceDesc);
		
		TextView advView = (TextView)contentView.findViewById(R.id.popup_volume);
		// For a volume of 120 this reads 已售120件; the source text is appended only when getAdvDesc
		// is non-null.
		String volumeDesc = "已售" + volume + "件";
		if(product.getAdvDesc() != null)
			volumeDesc += "    来自：" + product.getAdvDesc();
		advView.setText(volumeDesc);
		
		LinearLayout flagLayout = (LinearLayout)contentView.findViewById(R.id.popup_flag);
		// Clearing the row first stops repeated bindProduct calls from stacking duplicate tags.
		flagLayout.removeAllViews();
		
		//正品保障
		if(product.getPromise()){
			// Inflating with the layout as parent but attachToRoot false gives the tag the
			// layout's LayoutParams without attaching it; addView below attaches it.
			TextView flagView = (TextView) LayoutInflater.from(activity).inflate(R.layout.adapter_flag, flagLayout, false);
			flagView.setText("正品保障");
			
			Drawable drawable = activity.getResources().getDrawable(R.drawable.tag_blue);  
			// setCompoundDrawables draws nothing unless bounds are set, so the bounds are set here
			// from the drawable's minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
			flagView.setCompoundDrawables(drawable,null,null,null); 
			flagLayout.addView(flagView);
		}

		//免运费
		if(product.getFreightPayer()){
			TextView flagView = (TextView) LayoutInflater.from(activity).inflate(R.layout.adapter_flag, flagLayout, false);
			flagView.setText("免运费");
			
			Drawable drawable = activity.getResources().getDrawable(R.drawable.tag_blue);  
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
			flagView.setCompoundDrawables(drawable,null,null,null); 
			flagLayout.addView(flagView);
		}

		//货到付款
		if(product.getCashOnDelivery()){
			TextView flagView = (TextView) LayoutInflater.from(activity).inflate(R.layout.adapter_flag, flagLayout, false);
			flagView.setText("货到付款");
			
			Drawable drawable = activity.getResources().getDrawable(R.drawable.tag_blue);  
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
			flagView.setCompoundDrawables(drawable,null,null,null); 
			flagLayout.addView(flagView);
		}
	}
	
	@Override
	public final void onClick(View v) {
		// Every handled id dismisses first, so the popup is already closing when the callback
		// runs.
		switch(v.getId()){
			case R.id.detail_top :
				dismiss();
				break;
			// This is the same literal id used to find the button in the constructor; it only
			// dismisses.
			case 2131230868 :
				dismiss();
				break;
			case R.id.popup_cancel :
				dismiss();
				if(listener != null)
					listener.onCancel();
				break;
			case R.id.popup_confirm :
				dismiss();
				if(listener != null)
					listener.onConfirm();
				break;
		}
	}

}
