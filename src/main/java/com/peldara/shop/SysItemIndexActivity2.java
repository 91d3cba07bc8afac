/*
 * Shows a shop index page with a swiping banner and a grid of categories, filled first from a
 * locally cached JSON response and then from the server. onCreate creates the banner fragment list
 * and both adapters; once a subclass sets the layout, initViews binds them to the views and
 * replays the cache through applyBannersAndCategories. onResume requests fresh data while
 * bannerLoaded is false and starts a five-second auto-slide timer that onPause shuts down, so the
 * two calls must stay paired. Tapping a category opens the item list for that category id.
 */
package com.peldara.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.peldara.dt.adapter.BannerFragmentPagerAdapter;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.fragment.banner.BannerFragment;
import com.peldara.dt.model2.Entry;
import com.peldara.dt.util.ActivityStack;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.Config;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysItemIndexActivity2 extends FragmentActivity
        implements AdapterView.OnItemClickListener {

    public InputMethodManager inputMethodManager;
    public ImageButton backButton;
    public TextView searchView;
    public GridView gridView;
    ViewPager viewPager;
    CirclePageIndicator bannerIndicator;

    protected QuickAdapter<Entry> categoryAdapter;

    private BannerFragmentPagerAdapter bannerAdapter;
    private ScheduledExecutorService refreshScheduler;
    private ArrayList<Fragment> bannerFragments;
    private CorePrefs loginManager;
    SysItemIndexActivity2 self;

    private final String pageName = "SysItemIndexPage";
    int refreshCount = 0;
    int currentItem;

    /**
     * Guards the server request in onResume; while false, every resume that finds a network sends
     * another index request.
     */
    boolean bannerLoaded = false;

    /**
     * Runs from onViewChanged after the subclass sets the layout. By then onCreate has built both
     * adapters and the banner list, which are bound here.
     */
    protected final void initViews() {
        gridView.setAdapter(categoryAdapter);
        gridView.setOnItemClickListener(this);

        viewPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(viewPager);

        searchView.setOnClickListener(new IndexSearchClickListener(this));
        searchView.setOnTouchListener(new IndexSearchTouchListener(this));

        //显示缓存
        try {
            // The key formats to "sys_item_index_7" and is looked up with cache type 7; a missing
            // row, a false "success" flag or any parse error leaves the views as bound, and
            // exceptions are only printed.
            ComponentCacheInfo cache = DaoAccessor.findComponentCache(String.format(Config.locale, "sys_item_index_%d", Short.valueOf((short) 7)),
                    (short) 7);
            if (cache != null) {
                JSONObject result = new JSONObject(cache.getValue());
                if (result.getBoolean("success")) {
                    applyBannersAndCategories(result);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the banner slides and the category grid from a response object holding
     * "bannerArray" and "categoryArray". Both keys are required, because org.json throws
     * JSONException for a missing one. A response without "categoryArray" still swaps the banners
     * before the exception propagates.
     */
    final void applyBannersAndCategories(JSONObject result) throws JSONException {
        //banner广告
        JSONArray ads = result.getJSONArray("bannerArray");
        // The banner list is rebuilt from scratch on every call, so a cached response and a later
        // server response never accumulate slides.
        if (bannerFragments.size() > 0)
            bannerFragments.clear();

        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            if (ad != null) {
                BannerFragment slideFragment = new BannerFragment();
                Bundle bundle = new Bundle();
                // Each key is copied into the fragment arguments only when present, so
                // BannerFragment receives no entry for an absent key. categoryid is parsed from
                // its string form, e.g. 15 or "15" both become 15L.
                if (ad.has("imgsrc"))
                    bundle.putString("imgsrc", ad.getString("imgsrc") + "");
                if (ad.has("event"))
                    bundle.putString("event", ad.getString("event") + "");
                if (ad.has("url"))
                    bundle.putString("url", ad.getString("url") + "");
                if (ad.has("categoryid"))
                    bundle.putLong("categoryid", FormatUtil.toLong(ad.get("categoryid") + ""));
                slideFragment.setArguments(bundle);
                bannerFragments.add(slideFragment);
            }
        }
        bannerAdapter.setFragments(bannerFragments);
        bannerAdapter.notifyDataSetChanged();

        //分类商品
        JSONArray categories = result.getJSONArray("categoryArray");
        // An empty category array keeps whatever categories are already shown, unlike the banners,
        // which are replaced on every call.
        if (categories.length() > 0) {
            ArrayList<Entry> list = new ArrayList<Entry>();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject item = categories.getJSONObject(i);
                Entry entry = new Entry();
                // Entry's position holds the category id, title the name and subtitle the image
                // source; onItemClick reads the id back from position.
                entry.setPosition(FormatUtil.toLong("" + item.get("id")).longValue());
                entry.setTitle(item.getString("name"));
                entry.setSubtitle(item.getString("imgsrc"));
                list.add(entry);
            }
            categoryAdapter.clear();
            categoryAdapter.addAll(list);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    final void closePage() {
        self.finish();
        self.overridePendingTransition(2130968587, 2130968588);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        self.finish();
        self.overridePendingTransition(2130968587, 2130968588);
    }

    public final void openCollaborationList() {
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        localIntent.setClass(self, CollaborationListActivity_.class);
        self.startActivity(localIntent);
        self.overridePendingTransition(2130968585, 2130968586);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        loginManager = CorePrefs.getInstance(this);
        ActivityStack.add(this);
        bannerFragments = new ArrayList<Fragment>();
        categoryAdapter = new IndexItemAdapter(this, self);
        bannerAdapter = new BannerFragmentPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    public void hideSoftInput(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    Handler handler = new IndexSlideHandler(this);

    @Override
    public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id) {
        if (position >= 0) {
            // The category id travels as a string extra, e.g. an entry with id 12 opens the list
            // with category "12".
            Entry item = categoryAdapter.getItem(position);
            if (item != null) {
                Intent localIntent = new Intent(Intent.ACTION_VIEW);
                localIntent.setClass(self, SysItemListActivity_.class);
                localIntent.putExtra("category", String.valueOf(item.getPosition()));
                self.startActivity(localIntent);
                self.overridePendingTransition(2130968585, 2130968586);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A shut-down executor can't be rescheduled, which is why onResume builds a new one each
        // time.
        refreshScheduler.shutdown();

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(self);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Offline, only a toast is shown and no retry is scheduled; the cached content from
        // initViews stays on screen.
        if (!bannerLoaded) {
            if (!loginManager.isNetworkAvailable()) {
                ToastUtil.makeText(self, getString(2131034434), Toast.LENGTH_SHORT).show();
            } else {
                RequestParams params = new RequestParams();
                params.put("memberid", String.valueOf(MainApplication.getInstance().getUserInfo().getMemberId()));
                ApiClient.getInstance().getSysItemIndex(params, new IndexCacheResponseHandler(this));
            }
        }

        // The first slide advance fires five seconds after resume and then every five seconds,
        // until onPause.
        refreshScheduler = Executors.newSingleThreadScheduledExecutor();
        refreshScheduler.scheduleAtFixedRate(new AutoSlideTask(this), 5, 5, TimeUnit.SECONDS);

        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(self);
    }
}
