/*
 * Shows the third guide page from fragment_guide3: it is inflated once into rootView, and every
 * onCreateView call returns that cached view. onCreate keeps the host activity in activity.
 */
package com.peldara.dt.fragment.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldara.shop.R;

public class ThirdFragment extends Fragment {
    protected View rootView;
    protected FragmentActivity activity;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {

        // Inflating only on the first call means later calls hand back the same view; attachToRoot
        // is false so the fragment manager does the attaching.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guide3, container,
                    false);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // Removing the cached view from its parent lets the next onCreateView return it into a new
        // container without a parent conflict.
        if (rootView != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
