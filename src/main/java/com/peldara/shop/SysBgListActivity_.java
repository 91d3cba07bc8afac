package com.peldara.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;

import org.a.a.a.b;
import org.a.a.a.c;

public final class SysBgListActivity_ extends SysBgListActivity
        implements org.a.a.a.a_2, b {

    private final c contentBinder = new c();

    @Override
    public final void a(org.a.a.a.a_2 viewfinder) {
        // Views are looked up before loadBackgrounds runs, so gridView is set when the adapter is
        // attached.
        gridView = ((GridView) viewfinder.findViewById(R.id.listView));
        backButton = ((ImageButton) viewfinder.findViewById(R.id.button_back));
        if (backButton != null) {
            backButton.setOnClickListener(new SysBgListClickListener(this));
        }
        loadBackgrounds();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        c previous = c
                .a(contentBinder);
        c.a((b) this);
        super.onCreate(savedInstanceState);
        c.a(previous);
        // Content is set after c.a gets back its previous value, outside the window around
        // super.onCreate.
        setContentView(R.layout.activity_list_sysbackgrounds);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        if (org.a.a.a_2.a() < 5) {
            switch (i) {
                case KeyEvent.KEYCODE_BACK:
                    if (keyevent.getRepeatCount() == 0) {
                        // There is no break, so after onBackPressed control falls into default and
                        // super.onKeyDown still runs.
                        onBackPressed();
                    }
                default:
                    return super.onKeyDown(i, keyevent);
            }
        } else {
            return super.onKeyDown(i, keyevent);
        }
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        contentBinder.a((org.a.a.a.a_2) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        contentBinder.a((org.a.a.a.a_2) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        contentBinder.a((org.a.a.a.a_2) this);
    }
}
