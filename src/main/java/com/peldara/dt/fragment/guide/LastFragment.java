/*
 * Shows the last guide page from fragment_guide4, inflated once and cached in rootView like the
 * other guide pages. It wires the guide_finish image to GuideFinishClickListener, which reads this
 * fragment's activity field to leave the guide.
 */
package com.peldara.dt.fragment.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldara.shop.R;

public class LastFragment extends Fragment {
    protected View rootView;
    protected FragmentActivity activity;

    protected ImageView enterImage;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guide4, container,
                    false);

            // The image and its listener are set up only on first inflation; later calls reuse the
            // cached view, which still carries the listener.
            enterImage = (ImageView) rootView.findViewById(R.id.guide_finish);

            // activity is already set here, because onCreate runs before onCreateView, and the
            // listener needs it when tapped.
            enterImage.setOnClickListener(new GuideFinishClickListener(this));

        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        // Detaching the cached view lets it be added to a new container the next time onCreateView
        // returns it.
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
