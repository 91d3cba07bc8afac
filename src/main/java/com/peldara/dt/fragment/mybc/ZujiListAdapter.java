/*
 * Binds each Product to a row of BCZujiFragment's list through QuickAdapter's convert callback. It
 * fills in the title, commission, price, description and image, and shows or hides one view by the
 * product's status. It wires the click listeners: the title, the image and one button open the
 * detail page, and another button opens the web detail activity. The collect button is tagged by
 * open id so that ZujiCollectHandler can find it later.
 */
package com.peldara.dt.fragment.mybc;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.peldara.dt.model2.Product;
import com.peldara.dt.view.NetworkImageView;

final class ZujiListAdapter extends QuickAdapter {
    ZujiListAdapter(BCZujiFragment bczujifragment, Context context){
        // Rows are inflated from the layout given here and reused by QuickAdapter, so convert sets
        // every view state it touches in both branches.
        super(context, 2130903147);

        fragment = bczujifragment;
    }

    @Override
    protected final void convert(BaseAdapterHelper viewholder, Object obj)
    {
        Product product = (Product)obj;
        Float price = product.getPrice();
        Float discountPrice = product.getCouponPrice();
        String s1 = product.getAdvDesc();
        String s2 = product.getTitle();
        String s = product.getImageUrl();
        String commission = "\u4f63\u91d1\uff1a\uffe5" + product.getCommission();
        viewholder.setText(2131230825, s2);
        // The commission text appears only when the value is non-null and above zero; for example
        // 3.5 shows the prefix followed by 3.5, while null or 0 shows a fixed text.
        if(product.getCommission() != null && product.getCommission() > 0F)
            viewholder.setText(2131230895, commission);
        else
            viewholder.setText(2131230895, "\u4e0d\u8be6");
        // Show the discount price when there is one, else the regular price
        String priceText = discountPrice != null && discountPrice.floatValue() > 0F ? "\uffe5" + discountPrice : "\uffe5" + price;
        View view = viewholder.getView(2131231092);
        // Status 1 hides the view and any other value shows it; both branches are set because a
        // reused row keeps its old visibility.
        if(1 == product.getStatus().shortValue())
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
        viewholder.setText(2131230923, priceText);
        viewholder.setText(2131230803, s1);
        ((TextView)viewholder.getView(2131230825)).setOnClickListener(new ZujiTitleClickListener(this, product));
        NetworkImageView imageView = (NetworkImageView)viewholder.getView(2131230801);
        imageView.displayImage2(s, 2);
        // The "item_" prefix keeps image tags apart from the "shoucang_" button tags, so a
        // findViewWithTag lookup for one never matches the other.
        imageView.setTag("item_" + product.getOpenIid());
        imageView.setOnClickListener(new ZujiImageClickListener(this, product));
        ((Button)viewholder.getView(2131231093)).setOnClickListener(new ZujiButtonClickListener(this, product));
        ((Button)viewholder.getView(2131231095)).setOnClickListener(new ZujiDetailOpenListener(this, product));
        Button button = (Button)viewholder.getView(2131231094);
        // ZujiCollectHandler searches the list view for this exact tag after a successful collect.
        button.setTag("shoucang_" + product.getOpenIid());
        button.setBackgroundResource(2130837559);
        button.setTextColor(fragment.getResources().getColorStateList(2131099745));
        // A collected product gets a disabled button with fixed text, so a reused row never keeps
        // the enabled state or label of another product.
        if(product.getCollected())
        {
            button.setEnabled(false);
            button.setText("\u5df2\u6536\u85cf");
        } else
        {
            button.setEnabled(true);
            button.setText("\u6536\u85cf");
            // The collect listener is attached only in this branch, when the product is not yet
            // collected.
            button.setOnClickListener(new ZujiCollectClickListener(this, product));
        }
    }

    final BCZujiFragment fragment;
}
