/*
 * Binds each Withdrawal record to a pay_record_item row: bank icon, bank name, amount, apply time
 * and a card line built from card number and account name. For one specific bank name, a card
 * number containing "@" is partly masked before display.
 */
package com.peldara.shop;

import android.content.Context;
import android.text.TextUtils;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.model2.Withdrawal;
import com.peldara.dt.view.NetworkImageView;

final class PayRecordAdapter extends QuickAdapter {
	final PayRecordActivity activity;

	PayRecordAdapter(PayRecordActivity activity, Context context) {
		super(context, R.layout.pay_record_item);
		this.activity = activity;
	}

	@Override
	protected final void convert(BaseAdapterHelper vh, Object itemObject) {
		Withdrawal info = (Withdrawal) itemObject;
		NetworkImageView imageView = (NetworkImageView) vh.getView(R.id.image_view);
		// Records without a bank image URL fall back to a bundled drawable.
		if (TextUtils.isEmpty(info.getBankImg())) {
			imageView.setImageResource(R.drawable.icon_houserent);
		} else {
			imageView.displayImage2(info.getBankImg(), 3);
		}
		String cardNo = info.getCardNo();
		// Masking applies only to this bank name and only when the number contains "@"; other
		// records show the card number as is.
		if ((info.getBankName() != null) && (info.getBankName().equals("\u652f\u4ed8\u5b9d"))) {
			if (cardNo.indexOf("@") == -1) {
				vh.setText(R.id.view4, String.format("\u5c3e\u53f7\uff1a%s  %s", info.getCardNo(),
						info.getAccountName()));
			} else {
				// mask the characters in front of the "@" of the account
				if (cardNo.indexOf("@") > 3) {
					cardNo = cardNo.substring(0, cardNo.indexOf("@") - 3) + "***"
							+ cardNo.substring(cardNo.indexOf("@"), cardNo.length());
				} else if (cardNo.indexOf("@") == 2) {
					cardNo = cardNo.substring(0, cardNo.indexOf("@") - 2) + "**"
							+ cardNo.substring(cardNo.indexOf("@"), cardNo.length());
				} else {
					cardNo = "***" + cardNo.substring(cardNo.indexOf("@"), cardNo.length());
				}

				vh.setText(R.id.view4, String.format("\u5c3e\u53f7\uff1a%s  %s", cardNo, info.getAccountName()));
			}
		} else {
			vh.setText(R.id.view4, String.format("\u5c3e\u53f7\uff1a%s  %s", info.getCardNo(),
					info.getAccountName()));
		}
		vh.setText(R.id.view3, info.getBankName());
		vh.setText(R.id.view5, String.format("\u00a5%s", info.getApplyPayment()));
		vh.setText(R.id.view6, String.format("\u63d0\u73b0\u65f6\u95f4\uff1a%s", info.getApplyTime()));
	}
}
