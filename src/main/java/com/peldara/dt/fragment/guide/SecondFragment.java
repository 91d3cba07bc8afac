/*
 * Shows the second guide page from fragment_guide2: it is inflated once into rootView, and that
 * same cached view is returned on every onCreateView call. onCreate stores the host activity in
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

public class SecondFragment extends Fragment {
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

        // The null check keeps a single view for the fragment's life; attachToRoot is false
        // because the fragment manager attaches the returned view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guide2, container,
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
        // The cached view must leave its old parent before it can be returned again, because a
        // view can belong to only one parent at a time.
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
