/*
 * Maps the sort radio group's selection to BCShoucangFragment.sortField and refreshes the list.
 */
package com.peldara.dt.fragment.mybc;

import android.widget.RadioGroup;

final class SortGroupCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BCShoucangFragment fragment;

    SortGroupCheckedListener(BCShoucangFragment fragmentfinal) {
        this.fragment = fragmentfinal;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checked ids not listed here leave sortField unchanged.
        switch (checkedId) {
            case 2131230767:
                fragment.sortField = "commrate";
                break;
            case 2131230768:
                fragment.sortField = "new";
                break;
            case 2131230770:
                fragment.sortField = "volume";
                break;
        }

        // Id 2131230769 neither resets the price label nor refreshes; every other id removes the
        // arrow from the price label and restarts the refresh with the current sortField.
        if (checkedId != 2131230769) {
            fragment.sortButton.setText("价格");
            this.fragment.listView.startRefresh();// 刷新列表
        }
    }
}
