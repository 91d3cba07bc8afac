package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.peldara.dt.view.XListView;

import org.a.a.a.b;
import org.a.a.a.c;

public final class MyBankSelectActivity_ extends MyBankSelectActivity
    implements org.a.a.a.a_2, b
{

    private final c binder = new c();

    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KEYCODE_BACK. A first press, not a repeat, goes to onBackPressed when
        // a_2.a() is below 5, and the event still reaches super.
        if(org.a.a.a_2.a() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public final void setContentView(int i)
    {
        super.setContentView(i);
        binder.a((org.a.a.a.a_2) this);
    }

    public final void setContentView(View view)
    {
        super.setContentView(view);
        binder.a((org.a.a.a.a_2) this);
    }

    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        binder.a((org.a.a.a.a_2) this);
    }

    public final void a(org.a.a.a.a_2 viewfinder)
    {
        listView = (XListView)viewfinder.findViewById(0x7f080034);
        backButton = (ImageButton)viewfinder.findViewById(0x7f080019);
        if(backButton != null)
            backButton.setOnClickListener(new BankSelectClickListener(this));
        // setupList needs listView, found just above, and adapter, which the base onCreate creates
        // before setContentView is called.
        setupList();
    }

    public final void onCreate(Bundle bundle)
    {
        // The value returned for binder is passed back to c.a once super.onCreate returns, so the
        // call on the next line covers only the base onCreate.
        c previousHelper = c.a(binder);
        c.a((b) this);
        super.onCreate(bundle);
        c.a(previousHelper);
        setContentView(0x7f030014);
    }
}
