/*
 * Binds each bank card row in IncomeFragment: the bank logo or a default image, the bank name, and
 * a masked account number with the holder name. The delete button carries the card as its tag, so
 * DeleteIncomeClickListener can read which card to remove.
 */
package com.peldara.dt.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.peldara.dt.model2.BankCard;
import com.peldara.dt.view.NetworkImageView;

final class IncomeItemAdapter extends QuickAdapter
{
    final IncomeFragment fragment;

    IncomeItemAdapter(IncomeFragment fragment, Context context)
    {
        super(context, 2130903152);
        this.fragment = fragment;
    }

    @Override
    protected final void convert(BaseAdapterHelper holder, Object item)
    {
        BankCard bankCard = (BankCard)item;
        NetworkImageView imageView = (NetworkImageView)holder.getView(2131230801);
        if (TextUtils.isEmpty(bankCard.getBankImg()))
            imageView.setImageResource(2130837780);
        else
            imageView.displayImage2(bankCard.getBankImg(), 2);
        // Concatenation turns the card number into text, and a null number becomes "null".
        // Example: "6222021234" gives the tail "1234". Numbers shorter than 4 characters are shown
        // whole.
        String accountNo = "" + bankCard.getCardNo();
        String tail;
        if (accountNo.length() >= 4)
            tail = accountNo.substring(accountNo.length() - 4, accountNo.length());
        else
            tail = accountNo;
        holder.setText(2131230825, bankCard.getBankName());
        // Only this bank name masks e-mail style numbers. Every other name shows "尾号" plus the
        // tail.
        if ((bankCard.getBankName() != null) && (bankCard.getBankName().equals("支付宝")))
        {
            if (accountNo.indexOf("@") != -1)
            {
                // Mask the part of the e-mail address before the "@"
                String masked;
                if (accountNo.indexOf("@") > 3)
                {
                    masked = accountNo.substring(0, accountNo.indexOf("@") - 3) + "***" + accountNo.substring(accountNo.indexOf("@"), accountNo.length());
                }
                else if (accountNo.indexOf("@") == 2)
                {
                    masked = accountNo.substring(0, accountNo.indexOf("@") - 2) + "**" + accountNo.substring(accountNo.indexOf("@"), accountNo.length());
                }
                else
                {
                    masked = "***" + accountNo.substring(accountNo.indexOf("@"), accountNo.length());
                }
                holder.setText(2131230841, masked + "  " + bankCard.getAccountName());
            }
            else
            {
                holder.setText(2131230841, "尾号" + tail + "  " + bankCard.getAccountName());
            }
        }
        else
        {
            holder.setText(2131230841, "尾号" + tail + "  " + bankCard.getAccountName());
        }
        // The tag and listener are set on every bind, so a recycled row always points at its
        // current card.
        holder.setTag(2131231102, bankCard);
        holder.setOnClickListener(2131231102, new DeleteIncomeClickListener(this));
    }
}
