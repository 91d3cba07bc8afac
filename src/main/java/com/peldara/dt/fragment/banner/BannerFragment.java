/*
 * Shows one banner image and turns taps on it into navigation. onCreate reads the banner's
 * settings from the fragment arguments into package-visible fields and records the screen size.
 * onCreateView inflates the image view once, attaches BannerClickListener and starts a Universal
 * Image Loader request whose ImageLoadListener sizes the view from the stored screen width.
 * VersionCheckHandler writes back into the same fields, saving the update URL and the update
 * dialog builder, so these fields are state shared by all three collaborators.
 */
package com.peldara.dt.fragment.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.peldara.shop.R;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.DownloadHelper;
import com.peldara.dt.view.NetworkImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class BannerFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The default display's metrics are used. screenWidth later decides the banner's height.
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Bundle bundle = getArguments();
        // Without arguments every field keeps its declared initial value. For example, event stays
        // "" and so matches no click branch.
        if (null != bundle) {
            categoryId = bundle.getString("categoryid");
            // Concatenating with "" turns a missing key into the text "null", so imgSrc, event and
            // url are never null.
            imgSrc = "" + bundle.getString("imgsrc");
            event = "" + bundle.getString("event");
            url = "" + bundle.getString("url");
            sortField = bundle.getString("sortfield");
            keyword = bundle.getString("keyword");
            advUid = bundle.getString("advuid");
            zTitle = bundle.getString("zTitle");
            fitVersionCode = bundle.getString("fitversioncode");
        }
        // The same placeholder is shown while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk and decoded as RGB_565, which uses half the bytes per pixel
        // of ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.boy_default)
                .showImageForEmptyUri(R.drawable.boy_default)
                .showImageOnFail(R.drawable.boy_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        appConfig = CorePrefs.getInstance(activity);
        requestHelper = new DownloadHelper(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance. Later calls return the cached
        // view, so the click listener and image request are not attached twice.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.widget_netimageview_book_detail, container, false);
            NetworkImageView imageView = (NetworkImageView) rootView.findViewById(R.id.img_book);
            imageView.setOnClickListener(new BannerClickListener(this));
            ImageLoader.getInstance().displayImage(imgSrc, imageView, imageOptions, new ImageLoadListener(this, imageView));

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The cached view is detached from its old container so that onCreateView can hand the
        // same view to a new one. A view that still has a parent cannot be added elsewhere.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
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

    protected View rootView;
    protected FragmentActivity activity;

    private String imgSrc = "";
    String event = "";
    String url = "";
    String categoryId;
    String sortField;
    String keyword;
    String advUid;
    String zTitle;
    String fitVersionCode = "";
    String dshLTitle = "";
    String dshId;
    String dshHeadDate = "";
    String dshContent = "";
    String dshImgUrl = "";
    String dshShareImgUrl = "";
    String dshTitle = "";

    protected int screenWidth = 0;
    protected int screenHeight = 0;
    /**
     * Used by the click listener's version and network checks, and by VersionCheckHandler to
     * record the check time and new-version flag.
     */
    public CorePrefs appConfig;
    DialogFragment progressDialog = null;
    private boolean loading = false;
    private DisplayImageOptions imageOptions;
    private DownloadHelper requestHelper;

    String updateUrl;
    /**
     * Built by VersionCheckHandler on the first newer-version response and reused afterwards, so
     * later responses only replace its message.
     */
    SimpleDialogFragment.SimpleDialogBuilder updateDialog;
}
