/*
 * Binds views for the red packet screen through the notifier hook. onCreate fetches the input
 * method manager, swaps in its own notifier and registers itself while the parent's onCreate runs,
 * then restores the previous notifier and sets the layout. Each setContentView overload then
 * notifies. onViewChanged binds the eight inputs, adds a new KLHongbaoTextWatcher to each and
 * connects the OK button to the submit listener.
 */
package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.os.Build;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the eight inputs, each watched to move the focus, and the submit button.
 */
public final class KLHongbaoActivity_
extends KLHongbaoActivity
implements HasViews, OnViewChangedListener
{

private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

@Override
public void onViewChanged(HasViews finder) {
inviteCodeInput1 = (EditText) finder.findViewById(R.id.kl_input1);
inviteCodeInput2 = (EditText) finder.findViewById(R.id.kl_input2);
inviteCodeInput3 = (EditText) finder.findViewById(R.id.kl_input3);
inviteCodeInput4 = (EditText) finder.findViewById(R.id.kl_input4);
inviteCodeInput5 = (EditText) finder.findViewById(R.id.kl_input5);
inviteCodeInput6 = (EditText) finder.findViewById(R.id.kl_input6);
inviteCodeInput7 = (EditText) finder.findViewById(R.id.kl_input7);
inviteCodeInput8 = (EditText) finder.findViewById(R.id.kl_input8);
EditText[] inputs = { inviteCodeInput1, inviteCodeInput2, inviteCodeInput3, inviteCodeInput4,
    inviteCodeInput5, inviteCodeInput6, inviteCodeInput7, inviteCodeInput8 };
// Unlike the button, the inputs are not null-checked, so all eight ids must be in the layout; each
// input gets its own watcher instance.
for (EditText input : inputs) {
input.addTextChangedListener(new KLHongbaoTextWatcher(this));
}
View submit = finder.findViewById(R.id.btn_ok);
if (submit != null) {
submit.setOnClickListener(new KLHongbaoSubmitClickListener(this));
}
}

@Override
public final View findViewById(int id) {
return super.findViewById(id);
}

@Override
public void onCreate(final Bundle saved) {
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Fetched before super.onCreate, so it is set before the layout is applied; "input_method" is
    // the value of Context.INPUT_METHOD_SERVICE.
    inputMethodManager = (InputMethodManager) getSystemService("input_method");
    super.onCreate(saved);
    OnViewChangedNotifier.replaceNotifier(previous);
    setContentView(R.layout.activity_kl_hongbao);
}

@Override
public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
    // Below API 5, a first, unrepeated BACK press is routed to onBackPressed; the event still goes
    // on to super.
    if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
        onBackPressed();
    }
    return super.onKeyDown(keyCode,keyEvent);
}

@Override
public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
}

@Override
public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
}

@Override
public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
}
}
