/*
 * Shows the first guide page from fragment_guide1: it is inflated once into rootView, and every
 * later onCreateView call returns that same cached view. onCreate stores the host activity in
 * activity.
 */
package com.peldara.dt.fragment.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldara.shop.R;

public class FirstFragment extends Fragment {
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

        // Inflating only while rootView is null keeps one view for the fragment's whole life;
        // attachToRoot is false because the fragment manager adds the view to its container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guide1, container,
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
        // A view can have only one parent, so the cached rootView is detached here; otherwise
        // adding it again on the next onCreateView would fail.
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
