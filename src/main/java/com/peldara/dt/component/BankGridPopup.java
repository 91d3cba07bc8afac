package com.peldara.dt.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldara.dt.adapter.TagListAdapter;
import com.peldara.dt.model2.BankItem;
import com.peldara.dt.model2.KeyValue;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Full-screen titled grid built from KeyValue pairs, padded to rows of 3 like the other grid
 * popups.
 */
public final class BankGridPopup extends PopupWindow
{

	public BankGridPopup(Activity activity)
	{
		super(activity);
		this.activity = activity;
		Object obj = LayoutInflater.from(this.activity).inflate(
				2130903098, null);
		gridView = (GridView) ((View) (obj)).findViewById(2131230729);
		adapter = new TagListAdapter(this.activity);
		gridView.setAdapter(adapter);
		titleView = (TextView) ((View) (obj)).findViewById(2131230756);
		closeButton = (ImageButton) ((View) (obj)).findViewById(2131230928);
		closeButton.setOnClickListener(new CategoryCloseClick(this));
		((View) (obj)).findViewById(2131230920).setOnClickListener(new CategoryCancelClick(this));
		setContentView(((View) (obj)));
		setWidth(-1);
		setHeight(-1);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		obj = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(((android.graphics.drawable.Drawable) (obj)));
		gridView.setOnItemClickListener(new CategoryItemClick(this));
	}

	/**
	 * The title is set even for an empty list. The grid then keeps its previous items under the
	 * new title.
	 */
	public final void loadCategories(String s, ArrayList<KeyValue> arraylist)
	{
		ArrayList<BankItem> arraylist1;
		titleView.setText(s);
		arraylist1 = new ArrayList<BankItem>();
		if (arraylist.isEmpty())
		{
			return;
		}
		if (!adapter.isEmpty())
		{
			adapter.clear();
		}
		Iterator<KeyValue> iterator = arraylist.iterator();
		do
		{
			if (!iterator.hasNext())
			{
				break;
			}
			KeyValue keyvalue = iterator.next();
			// The key becomes the item id and the value its label. The third argument is always
			// false here.
			arraylist1.add(new BankItem(keyvalue.getKey(), keyvalue.getValue(), false));
		} while (true);
		// pad the last grid row with placeholder cells
		int i = arraylist1.size() % 3;
		// Example: 10 pairs give 10 % 3 = 1, so two placeholders make 12 cells.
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

	public final void setSelectListener(CategorySelectCallback categoryselectcallback)
	{
		selectListener = categoryselectcallback;
	}

	private Activity activity;
	private GridView gridView;
	private ImageButton closeButton;
	TagListAdapter adapter;
	CategorySelectCallback selectListener;
	private TextView titleView;
}
