package com.peldara.dt.fragment;

import android.view.View;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import com.peldara.dt.model2.BankCard;

/**
 * Asks for confirmation before a payout account is deleted.
 */
final class DeleteIncomeClickListener
    implements View.OnClickListener
{
    final IncomeItemAdapter adapter;

    DeleteIncomeClickListener(IncomeItemAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        // The clicked view's tag must be a BankCard. It is stored on the fragment before the
        // dialog opens, and the response handler later passes it to adapter.remove.
        this.adapter.fragment.account = ((BankCard)view.getTag());
        SimpleDialogFragment.createBuilder(this.adapter.fragment.activity, this.adapter.fragment.getChildFragmentManager()).setTitle("提示").setMessage((CharSequence)"确定删除此收款账号吗？").setTargetFragment(this.adapter.fragment, 201).setPositiveButtonText(com.peldara.shop.R.string.btn_positive_yes).setNegativeButtonText(com.peldara.shop.R.string.btn_positive_no).show();
    }
}
