/*
 * Full-screen popup that lists categories and marks one of them as selected. The constructor
 * inflates the layout, attaches a SelectableListAdapter to the list, and makes both the close
 * button and the top area dismiss the popup. setItems turns Category objects into BankItem rows,
 * flagging the one whose id matches the given value, and replaces the adapter's contents.
 * setCallback only stores the callback; the item-click listener is handed this popup.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peldara.shop.R;
import com.peldara.dt.adapter.SelectableListAdapter;
import com.peldara.dt.model2.BankItem;
import com.peldara.dt.model2.Category;

import java.util.ArrayList;

public final class CategoryPopup extends PopupWindow {

	private Activity activity;
	private ListView listView;
	private ImageButton closeButton;
	SelectableListAdapter adapter; 
	ItemSelectCallback callback;
	
	public CategoryPopup(Activity context){
		super(context);
		
		activity = context;

		View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_category, null);
		listView = (ListView)contentView.findViewById(R.id.popup_select_list);
		adapter = new SelectableListAdapter(activity);
		listView.setAdapter(adapter);
		
		closeButton = (ImageButton)contentView.findViewById(R.id.popup_close);
		closeButton.setOnClickListener(new PopupCloseListener(this));
		
		contentView.findViewById(R.id.detail_top).setOnClickListener(new PopupDismissListener(this));
		
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// Being focusable and outside-touchable with a background set lets a touch outside the
		// content or the back key dismiss the popup; 0xb0000000 is a translucent black that dims
		// the screen behind it.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		
		listView.setOnItemClickListener(new PopupGridItemClick(this));
	}
	
	public final void setCallback(ItemSelectCallback callback){
		this.callback = callback;
	}
	
	/**
	 * 设置选项列表
	 * @param listData
	 * @param value
	 */
	public final void setItems(ArrayList<Category> listData, String value){

		ArrayList<BankItem> bankItems = new ArrayList<BankItem>();
		
		// An empty list returns without touching the adapter, so the previous rows stay on screen.
		if(!listData.isEmpty()){
			if(!adapter.isEmpty()){
				adapter.clear();
			}
			
			for(Category category:listData){
				// Category ids must be non-null here. For value "3" and ids 1, 3 and 5, only the
				// second row is flagged; a null value flags none, and duplicate ids would each be
				// flagged.
				if(category.getId().equals(value)){
					bankItems.add(new BankItem(category.getId(), category.getName(), true));
				} else {
					bankItems.add(new BankItem(category.getId(), category.getName(), false));
				}
			}
			
			adapter.setItems(bankItems);
		}
	}
}
