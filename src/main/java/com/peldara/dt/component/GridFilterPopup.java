/*
 * Full-screen popup that shows categories as a tag grid and reports the tapped one. loadItems
 * converts each Category into a BankItem, pads the list to whole rows of three with _none_
 * placeholders and hands it to the TagListAdapter. FilterPopupItemClick reads that same adapter
 * and the selectListener, which is why both fields are package-private. The close and cancel views
 * end by calling dismiss, and the item handler does so after a real selection.
 */
package com.peldara.dt.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.peldara.dt.adapter.TagListAdapter;
import com.peldara.dt.model2.BankItem;
import com.peldara.dt.model2.Category;

import java.util.ArrayList;
import java.util.Iterator;

public final class GridFilterPopup extends PopupWindow
{

	public GridFilterPopup(Activity activity)
	{
		super(activity);
		this.activity = activity;
		Object obj = LayoutInflater.from(this.activity).inflate(
				2130903095, null);
		gridView = (GridView) ((View) (obj)).findViewById(2131230729);
		closeButton = (ImageButton) ((View) (obj)).findViewById(2131230928);
		closeButton.setOnClickListener(new FilterPopupCloseClick(this));
		adapter = new TagListAdapter(this.activity);
		((View) (obj)).findViewById(2131230920).setOnClickListener(
				new FilterPopupCancelClick(this));
		gridView.setAdapter(adapter);
		setContentView(((View) (obj)));
		// -1 is MATCH_PARENT for both sizes, so the translucent backdrop covers the screen.
		setWidth(-1);
		setHeight(-1);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		obj = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(((android.graphics.drawable.Drawable) (obj)));
		gridView.setOnItemClickListener(new FilterPopupItemClick(this));
	}

	@Override
	public final void dismiss()
	{
		if (popupListener != null)
		{
			// the listener interface declares no callbacks
			FilterPopupListener listener = popupListener;
		}
		super.dismiss();
	}

	public final void loadItems(ArrayList<Category> arraylist)
	{
		ArrayList<BankItem> arraylist1;
		arraylist1 = new ArrayList<BankItem>();
		// An empty input returns before clear, so the previous items stay on screen.
		if (arraylist.isEmpty())
		{
			return;
		}
		adapter.clear();
		Iterator<Category> iterator = arraylist.iterator();
		do
		{
			if (!iterator.hasNext())
			{
				break;
			}
			Category category = iterator.next();
			// Only id and name are copied here; no enabled or hot flag is passed, unlike the other
			// grid popups.
			arraylist1.add(new BankItem(category.getId(), category.getName()));
		} while (true);
		// pad the last grid row with placeholder cells
		int i = arraylist1.size() % 3;
		// Example: 7 categories leave remainder 1, so 2 placeholders are added for 9 cells; a
		// multiple of 3 adds none.
		if (i > 0)
		{
			for (int j = 0; j < 3 - i; j++)
			{
				arraylist1.add(new BankItem("_none_", ""));
			}
		}
		adapter.setItems(arraylist1);
		return;
	}

	public final void setSelectListener(FilterSelectCallback filterselectcallback)
	{
		selectListener = filterselectcallback;
	}

	@Override
	public final void showAsDropDown(View view)
	{
		if (popupListener != null)
		{
			// the listener interface declares no callbacks
			FilterPopupListener listener = popupListener;
		}
		super.showAsDropDown(view);
	}

	private Activity activity;
	private GridView gridView;
	private ImageButton closeButton;
	TagListAdapter adapter;
	FilterSelectCallback selectListener;
	private FilterPopupListener popupListener;
}
