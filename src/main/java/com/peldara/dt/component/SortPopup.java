/*
 * Full-screen popup that offers a fixed set of sort orders as a tag grid and reports the chosen
 * one through SortSelectCallback. setUpView builds the eight options once, at construction, each
 * with a key such as pricedesc and a label from string resources. The adapter goes straight to
 * SortPopupItemClick, since the popup keeps no adapter field.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.peldara.dt.adapter.TagListAdapter;
import com.peldara.dt.model2.BankItem;

import java.util.ArrayList;

public final class SortPopup extends PopupWindow
{

	public SortPopup(Activity activity)
	{
		super(activity);
		this.activity = activity;
		setUpView();
	}

	private void setUpView()
	{
		Object obj = LayoutInflater.from(activity).inflate(
				2130903104, null);
		gridView = (GridView) ((View) (obj)).findViewById(2131230729);
		((View) (obj)).findViewById(2131230920).setOnClickListener(new SortPopupCloseClick(this));
		TagListAdapter taglistadapter = new TagListAdapter(activity);
		ArrayList<BankItem> arraylist = new ArrayList<BankItem>();
		// Grid order follows the order in which the options are added here.
		arraylist.add(new BankItem("default", activity.getString(2131034393)));
		arraylist.add(new BankItem("new", activity.getString(2131034394)));
		arraylist.add(new BankItem("hot", activity.getString(2131034395)));
		arraylist.add(new BankItem("pricedesc", activity.getString(2131034397)));
		arraylist.add(new BankItem("priceasc", activity.getString(2131034398)));
		arraylist.add(new BankItem("commrate", activity.getString(2131034399)));
		arraylist.add(new BankItem("volume", activity.getString(2131034400)));
		arraylist.add(new BankItem("couponrate", activity.getString(2131034401)));
		// pad the last grid row with placeholder cells
		int i = arraylist.size() % 3;
		// With 8 options, 8 % 3 = 2, so one placeholder is added for 9 cells.
		if (i > 0)
		{
			for (int j = 0; j < 3 - i; j++)
			{
				arraylist.add(new BankItem("_none_", ""));
			}

		}
		taglistadapter.setItems(arraylist);
		gridView.setAdapter(taglistadapter);
		gridView.setOnItemClickListener(new SortPopupItemClick(this, taglistadapter));
		setContentView(((View) (obj)));
		// -1 is MATCH_PARENT, so the translucent overlay fills the screen.
		setWidth(-1);
		setHeight(-1);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		obj = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(((android.graphics.drawable.Drawable) (obj)));
	}

	public final void setSelectListener(SortSelectCallback sortselectcallback)
	{
		// The listener may be set after construction, because SortPopupItemClick reads it at tap
		// time.
		selectListener = sortselectcallback;
	}

	private Activity activity;
	private GridView gridView;
	SortSelectCallback selectListener;
}
