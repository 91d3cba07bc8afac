/*
 * Dialog fragment that shows an amount and a balance on a card sized from the screen width, with
 * one OK button. newInstance stores the two strings in the fragment arguments and the callback in
 * a static field. onCreateDialog reads the strings back, builds and sizes the view, and gives the
 * OK button an HbDialogDismissListener holding this fragment and the dialog.
 */
package com.peldara.dt.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldara.shop.R;

public class HbDialogFragment extends DialogFragment {

	/**
	 * Because this field is static, every newInstance call replaces the callback for all instances
	 * of this class, including dialogs already shown.
	 */
	static HbDialogCallback callback;
	
	/**
	 * 创建实例
	 * @param amount 领取到的红包
	 */
	public static HbDialogFragment newInstance(String amount, String balance, HbDialogCallback callback) {
		
		HbDialogFragment dialogFragment = new HbDialogFragment();
        Bundle args = new Bundle();
        args.putString("amount", amount);
        args.putString("balance", balance);
        // The fragment framework keeps arguments when it recreates a fragment, which is why the
        // strings go here rather than into fields.
        dialogFragment.setArguments(args);
        HbDialogFragment.callback = callback;
        
        return dialogFragment;
    }
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		final Dialog dialog = new Dialog(getActivity(), R.style.MsgDialog);
		
		LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = layoutInflater.inflate(R.layout.view_hongbao, null, false);
        RelativeLayout hbLayout = (RelativeLayout)dialogView.findViewById(R.id.pkt_dialog);
        DisplayMetrics dm = new DisplayMetrics();  
        
        // getMetrics fills dm with the default display's size in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = hbLayout.getLayoutParams();
        // The card is two thirds of the screen width, and its height is five quarters of that
        // width, using integer division. A 1080 px wide screen gives a width of 720 and a height
        // of 900.
        params.width = 2 * screenWidth / 3;
        params.height = 5 * params.width / 4;
        hbLayout.setLayoutParams(params);
        
        
        String amount = getArguments().getString("amount");
        String balance = getArguments().getString("balance");
        
        // A null or empty string leaves the layout's own text in place.
        if(!TextUtils.isEmpty(amount)){
        	((TextView)dialogView.findViewById(R.id.txt_amount)).setText(amount);
        }
        
        if(!TextUtils.isEmpty(balance)){
        	((TextView)dialogView.findViewById(R.id.txt_balance)).setText("我的余额：￥" + balance);
        }
        
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new HbDialogDismissListener(this, dialog));
        
        dialog.setContentView(dialogView);
        // Touching outside the dialog does not cancel it, so the OK button wired above is the
        // on-screen way to close it.
        dialog.setCanceledOnTouchOutside(false);
        
        return dialog;
	}
}
