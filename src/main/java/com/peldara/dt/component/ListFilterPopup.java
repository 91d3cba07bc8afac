/*
 * Full-screen popup that lists hot categories with one row marked as current and reports the
 * tapped row through ListFilterSelectCallback. loadItemsWithSelection rebuilds the
 * SelectableListAdapter from the given list and flags the item whose id equals the passed id.
 * ListFilterItemClick reads the same package-private adapter and selectListener. Unlike the grid
 * popups, it adds no placeholder rows.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peldara.dt.adapter.SelectableListAdapter;
import com.peldara.dt.model2.BankItem;
import com.peldara.dt.model2.HotCategory;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListFilterPopup extends PopupWindow
{

	public ListFilterPopup(Activity activity)
	{
		super(activity);
		this.activity = activity;
		Object obj = LayoutInflater.from(this.activity).inflate(
				2130903102, null);
		listView = (ListView) ((View) (obj)).findViewById(2131230772);
		adapter = new SelectableListAdapter(this.activity);
		listView.setAdapter(adapter);
		closeButton = (ImageButton) ((View) (obj)).findViewById(2131230928);
		closeButton.setOnClickListener(new ListFilterCloseClick(this));
		((View) (obj)).findViewById(2131230920).setOnClickListener(new ListFilterCancelClick(this));
		setContentView(((View) (obj)));
		// -1 is MATCH_PARENT in both directions, giving a full-screen translucent overlay.
		setWidth(-1);
		setHeight(-1);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		obj = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(((android.graphics.drawable.Drawable) (obj)));
		listView.setOnItemClickListener(new ListFilterItemClick(this));
	}

	public final void loadItemsWithSelection(ArrayList<HotCategory> arraylist, String s)
	{
		ArrayList<BankItem> arraylist1;
		arraylist1 = new ArrayList<BankItem>();
		// Empty input returns early, so the previous rows and selection remain.
		if (arraylist.isEmpty())
		{
			return;
		}
		if (!adapter.isEmpty())
		{
			adapter.clear();
		}
		Iterator<HotCategory> iterator = arraylist.iterator();
		do
		{
			if (!iterator.hasNext())
			{
				break;
			}
			HotCategory hotcategory = iterator.next();
			// The comparison is getId().equals(s), so a null s marks no row, and an id repeated in
			// the list marks every copy.
			if (hotcategory.getId().equals(s))
			{
				arraylist1.add(new BankItem(hotcategory.getId(), hotcategory.getName(), true));
			} else
			{
				arraylist1.add(new BankItem(hotcategory.getId(), hotcategory.getName(), false));
			}
		} while (true);
		// The adapter receives exactly one entry per input item, in input order.
		adapter.setItems(arraylist1);
		return;
	}

	public final void setSelectListener(ListFilterSelectCallback listfilterselectcallback)
	{
		selectListener = listfilterselectcallback;
	}

	private Activity activity;
	private ListView listView;
	private ImageButton closeButton;
	SelectableListAdapter adapter;
	ListFilterSelectCallback selectListener;
}
