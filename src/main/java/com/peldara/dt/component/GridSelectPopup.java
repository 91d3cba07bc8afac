/*
 * Full-screen popup listing categories in a tag grid and reporting the tapped one through
 * GridSelectCallback. loadItems turns each Category into a BankItem that carries its isEnabled
 * value, pads with _none_ placeholders and installs the list in the adapter. GridPopupItemClick
 * reads the same package-private adapter and selectListener fields.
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

public final class GridSelectPopup extends PopupWindow
{

	public GridSelectPopup(Activity activity)
	{
		super(activity);
		this.activity = activity;
		Object obj = LayoutInflater.from(this.activity).inflate(
				2130903096, null);
		gridView = (GridView) ((View) (obj)).findViewById(2131230729);
		adapter = new TagListAdapter(this.activity);
		gridView.setAdapter(adapter);
		closeButton = (ImageButton) ((View) (obj)).findViewById(2131230928);
		closeButton.setOnClickListener(new GridPopupCloseClick(this));
		((View) (obj)).findViewById(2131230920).setOnClickListener(
				new GridPopupCancelClick(this));
		setContentView(((View) (obj)));
		// -1 is MATCH_PARENT, so the popup and its backdrop fill the screen.
		setWidth(-1);
		setHeight(-1);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		obj = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(((android.graphics.drawable.Drawable) (obj)));
		// Taps reach GridPopupItemClick, which ignores placeholders and dismisses after notifying
		// the listener.
		gridView.setOnItemClickListener(new GridPopupItemClick(this));
	}

	public final void loadItems(ArrayList<Category> arraylist)
	{
		ArrayList<BankItem> arraylist1;
		arraylist1 = new ArrayList<BankItem>();
		// Empty input leaves the current grid untouched; otherwise old items are cleared before
		// the new list is set.
		if (arraylist.isEmpty())
		{
			return;
		}
		if (!adapter.isEmpty())
		{
			adapter.clear();
		}
		Iterator<Category> iterator = arraylist.iterator();
		do
		{
			if (!iterator.hasNext())
			{
				break;
			}
			Category category = iterator.next();
			arraylist1.add(new BankItem(category.getId(), category.getName(), category.isEnabled()));
		} while (true);
		// pad the last grid row with placeholder cells
		int i = arraylist1.size() % 3;
		// Example: 5 categories give 5 % 3 = 2, so one placeholder is added, making 6 cells.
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

	public final void setSelectListener(GridSelectCallback gridselectcallback)
	{
		selectListener = gridselectcallback;
	}

	private Activity activity;
	private GridView gridView;
	private ImageButton closeButton;
	TagListAdapter adapter;
	GridSelectCallback selectListener;
}
