/*
 * Binds each BankCard in the bank-selection list to an item_bank row: logo or placeholder, bank
 * name, and an account line. That line is a fixed prefix, the last four characters of the card
 * number, two spaces and the account name. For one fixed bank name, a number containing '@' is
 * shown with the end of its local part masked instead.
 */
package com.peldara.shop;

import android.content.Context;
import android.text.TextUtils;

import com.peldara.dt.model2.BankCard;
import com.peldara.dt.view.NetworkImageView;
import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;

final class BankSelectAdapter extends QuickAdapter {
    final MyBankSelectActivity bankSelectActivity;

    BankSelectAdapter(MyBankSelectActivity bankSelectActivity, Context context) {
        super(context, R.layout.item_bank);
        this.bankSelectActivity = bankSelectActivity;
    }

    @Override
    protected final void convert(BaseAdapterHelper holder, Object item) {
        BankCard card = (BankCard) item;
        NetworkImageView imageView = (NetworkImageView) holder.getView(R.id.bank_avator);
        // A null or empty image URL shows the placeholder drawable.
        if (TextUtils.isEmpty(card.getBankImg()))
            imageView.setImageResource(R.drawable.img_bank_placeholder);
        else imageView.displayImage2(card.getBankImg(), 2);
        // Building the string this way makes a null card number read as "null", so the length and
        // indexOf calls below never see null.
        String s = (new StringBuilder()).append(card.getCardNo()).toString();
        String tail;
        // Example: "6222021234" keeps "1234"; numbers under four characters are used unchanged.
        if (s.length() >= 4)
            tail = s.substring(s.length() - 4, s.length());
        else tail = s;
        holder.setText(R.id.bank_name, card.getBankName());
        // When the bank name is null, the equals test is skipped and the tail-number line is used.
        if (card.getBankName() == null || !card.getBankName().equals("\u652f\u4ed8\u5b9d")) {
            holder.setText(R.id.bank_account, (new StringBuilder("\u5c3e\u53f7")).append(tail).append("  ").append(card.getAccountName()).toString());
        } else {
            // E-mail accounts show the domain and mask the end of the local part
            if (s.indexOf("@") != -1) {
                String masked;
                if (s.indexOf("@") > 3)
                    masked = (new StringBuilder(String.valueOf(s.substring(0, s.indexOf("@") - 3)))).append("***").append(s.substring(s.indexOf("@"), s.length())).toString();
                else
                if (s.indexOf("@") == 2)
                    masked = (new StringBuilder(String.valueOf(s.substring(0, s.indexOf("@") - 2)))).append("**").append(s.substring(s.indexOf("@"), s.length())).toString();
                else masked = (new StringBuilder("***")).append(s.substring(s.indexOf("@"), s.length())).toString();
                holder.setText(R.id.bank_account, (new StringBuilder(String.valueOf(masked))).append("  ").append(card.getAccountName()).toString());
            } else holder.setText(R.id.bank_account, (new StringBuilder("\u5c3e\u53f7")).append(tail).append("  ").append(card.getAccountName()).toString());
        }
    }
}
