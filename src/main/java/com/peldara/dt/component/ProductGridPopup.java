/*
 * Full-screen popup that shows hot categories as a tag grid and reports the tapped one through
 * ProductGridSelectCallback. loadItems builds one BankItem per HotCategory, carrying its isHot
 * value. It pads the list to whole rows of three with _none_ placeholders and sets it on the
 * TagListAdapter, which ProductGridItemClick also reads.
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
import com.peldara.dt.model2.HotCategory;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProductGridPopup extends PopupWindow
{

	public ProductGridPopup(Activity activity)
	{
		super(activity);
		this.activity = activity;
		Object obj = LayoutInflater.from(this.activity).inflate(
				2130903103, null);
		gridView = (GridView) ((View) (obj)).findViewById(2131230729);
		adapter = new TagListAdapter(this.activity);
		gridView.setAdapter(adapter);
		closeButton = (ImageButton) ((View) (obj)).findViewById(2131230928);
		closeButton.setOnClickListener(new ProductGridCloseClick(this));
		((View) (obj)).findViewById(2131230920).setOnClickListener(new ProductGridCancelClick(this));
		setContentView(((View) (obj)));
		// -1 means MATCH_PARENT, so the popup and its translucent backdrop fill the screen.
		setWidth(-1);
		setHeight(-1);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		obj = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(((android.graphics.drawable.Drawable) (obj)));
		// Taps go to ProductGridItemClick, which skips placeholders and dismisses only after a
		// real selection.
		gridView.setOnItemClickListener(new ProductGridItemClick(this));
	}

	public final void loadItems(ArrayList<HotCategory> arraylist)
	{
		ArrayList<BankItem> arraylist1;
		arraylist1 = new ArrayList<BankItem>();
		// Empty input returns before clearing, so the old grid remains visible.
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
			arraylist1.add(new BankItem(hotcategory.getId(), hotcategory.getName(), hotcategory.isHot()));
		} while (true);
		// pad the last grid row with placeholder cells
		int i = arraylist1.size() % 3;
		// Example: 4 categories leave 4 % 3 = 1, so 2 placeholders make 6 cells; 6 categories add
		// none.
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

	public final void setSelectListener(ProductGridSelectCallback productgridselectcallback)
	{
		selectListener = productgridselectcallback;
	}

	private Activity activity;
	private GridView gridView;
	private ImageButton closeButton;
	TagListAdapter adapter;
	ProductGridSelectCallback selectListener;
}
