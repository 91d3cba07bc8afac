/*
 * Shows a paged list of the member's orders, filtered by a status from the fragment arguments,
 * under a header with yesterday's and total commission. The first time the view is built, the list
 * is filled from the locally cached first page. Each resume then starts a pull refresh unless a
 * request flag is set. OrderRefreshListener turns refresh and load-more gestures into loadOrders
 * calls, and OrderResponseHandler passes replies to handleOrderList. Those two classes read and
 * write the loadingInProgress, requesting and pageIndex fields directly, so all three classes must
 * keep them in step.
 */
package com.peldara.dt.fragment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldara.shop.MainApplication;
import com.peldara.shop.R;
import com.peldara.dt.cache.DaoAccessor;
import com.peldara.dt.dao.base.ComponentCacheInfo;
import com.peldara.dt.model2.AdvertiseOrder;
import com.peldara.dt.model2.LoginInfo;
import com.peldara.dt.util.ApiClient;
import com.peldara.dt.util.Config;
import com.peldara.dt.util.CorePrefs;
import com.peldara.dt.util.FormatUtil;
import com.peldara.dt.util.TaobaoDetailHelper;
import com.peldara.dt.util.ToastUtil;
import com.peldara.dt.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	public View emptyView;
	protected View rootView;
	protected com.joanzapata.android.QuickAdapter<AdvertiseOrder> adapter;
	protected FragmentActivity activity;
	protected XListView listView;
	protected AdvertiseOrder selectedOrder;
	/**
	 * Set when a request goes out. It is cleared on failure, on an unsuccessful or null reply, or
	 * on an exception. It stays set after a reply reaches handleOrderList, so later resumes skip
	 * the automatic refresh.
	 */
	protected boolean requesting = false;
	Date lastRefreshTime = new Date();
	/**
	 * Blocks overlapping requests; only OrderResponseHandler clears it.
	 */
	boolean loadingInProgress = false;
	/**
	 * The 1-based page to request next. A refresh resets it to 1, and handleOrderList advances it
	 * after each non-empty page.
	 */
	int pageIndex = 1;
	private int pageSize = 20;
	// 订单状态筛选，默认 -99
	private int status = -99;
	private TextView yesterdayTotalText;
	private TextView totalText;
	private CorePrefs settings;

	/**
	 * Requests the page at pageIndex, so callers set pageIndex first: refresh sets 1, and load
	 * more keeps the advanced value. Without network it shows a toast and stops both list
	 * indicators, and it sets no flags.
	 */
	public final void loadOrders() {
		// 已经加载中
		if (loadingInProgress)
			return;

		// Hidden up front; handleOrderList shows it again only for an empty first page.
		emptyView.setVisibility(View.GONE);

		if (!settings.isNetworkAvailable()) {
			ToastUtil.makeText(activity,
					getString(R.string.toast_network_error_try_again), Toast.LENGTH_SHORT)
					.show();

			listView.stopRefresh();
			listView.stopLoadMore();
			return;
		}

		loadingInProgress = true;
		requesting = true;

		RequestParams params = new RequestParams();
		params.put("pageindex", String.valueOf(pageIndex));
		params.put("pagesize", String.valueOf(pageSize));
		params.put("status", String.valueOf(status));
		ApiClient.getInstance().listCpsOrders(
				params,
				new OrderResponseHandler(this));
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			// A missing key keeps the -99 default.
			status = args.getInt("status", -99);
		}
		activity = getActivity();
		// The adapter is built before any view exists, so it outlives view recreation together
		// with rootView.
		adapter = new OrderListAdapter(this, activity);
		settings = CorePrefs.getInstance(activity);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// rootView is inflated once and returned again on later calls. onDestroyView detaches it
		// from its old parent so it can be attached again.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_tab_order, container,
					false);

			listView = (XListView) rootView.findViewById(R.id.listView);
			emptyView = rootView.findViewById(R.id.emptyView);

			View v = inflater.inflate(R.layout.item_tab_order_header, listView,
					false);
			listView.addHeaderView(v);
			listView.setAdapter(adapter);
			listView.setPullRefreshEnable(true);
			// Load more stays off until a full page arrives.
			listView.setPullLoadEnable(false);
			listView.setOnItemClickListener(this);
			listView.setOnItemLongClickListener(this);
			listView.setListViewListener(new OrderRefreshListener(this));

			yesterdayTotalText = (TextView) v.findViewById(R.id.textView_yesterday_total);
			totalText = (TextView) v.findViewById(R.id.textView_total);
			
			// Shows the cached first page at once. Passing false to handleOrderList keeps it from
			// writing the same JSON back to the cache. Any error here, such as null user info or
			// unparsable JSON, is printed and leaves the list empty.
			try {
				LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
				
				// The key is per member and status, with type 3; handleOrderList writes under the
				// same key and type.
				ComponentCacheInfo cacheObj = DaoAccessor.findComponentCache(
						String.format(Config.locale, "order_list_%d_%d",
								userInfo.getMemberId(), status), (short) 3);
				
				if (cacheObj != null) {
					JSONObject jsonObj = new JSONObject(cacheObj.getValue());
					if (jsonObj.getBoolean("success")) {
						if (jsonObj.has("lastRefreshTime")) {
							// OrderResponseHandler added this timestamp before the reply was
							// cached; an unparsable value falls back to now.
							lastRefreshTime = FormatUtil.parseDate(jsonObj.getString("lastRefreshTime"),
									"yyyy-MM-dd HH:mm:ss");
							if (lastRefreshTime == null) {
								lastRefreshTime = new Date();	
							}
						}
						handleOrderList(jsonObj, false);
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rootView;
	}

	/**
	 * Applies one reply page. With cache true (network replies), a first page is saved for the
	 * next start. Header totals are updated when present, and page 1 replaces the old rows. Orders
	 * already in the adapter are skipped, and load more is enabled only when at least pageSize new
	 * orders came. Callers call notifyDataSetChanged afterwards.
	 */
	final void handleOrderList(JSONObject jsonObj, boolean cache)
			throws JSONException {
		JSONArray jsonData = jsonObj.getJSONArray("data");
		// An empty reply ends loading more. It clears the list and shows the empty view only on the
		// first page; later pages leave the loaded rows as they are.
		if (jsonData == null || jsonData.length() <= 0) {
			listView.setPullLoadEnable(false);
			if (pageIndex == 1) {
				adapter.clear();

				emptyView.setVisibility(View.VISIBLE);
			}
			return;
		}

		// Only the first page is stored, so the cache holds the latest top of the list for this
		// member and status.
		if (cache && pageIndex == 1) {
			LoginInfo userInfo = MainApplication.getInstance().getUserInfo();
			
			ComponentCacheInfo cacheObj = DaoAccessor.findComponentCache(
					String.format(Config.locale, "order_list_%d_%d",
							userInfo.getMemberId(), status), (short) 3);
			
			if (cacheObj == null) {
				cacheObj = new ComponentCacheInfo();
				cacheObj.setType((short) 3);
				cacheObj.setKey(String.format(Config.locale, "order_list_%d_%d",
						userInfo.getMemberId(), status));
			}
			cacheObj.setValue(jsonObj.toString());
			cacheObj.setUpdateTime(new Date());
			DaoAccessor.insertComponentCache(cacheObj);
		}

		if (!jsonObj.isNull("yestodaycom")) {
			yesterdayTotalText.setText("￥" + jsonObj.getString("yestodaycom"));
		}
		if (!jsonObj.isNull("totalcom2")) {
			totalText.setText("￥" + jsonObj.getString("totalcom2"));
		}
		List<AdvertiseOrder> temp = new ArrayList<AdvertiseOrder>();
		// Page 1 replaces what was shown, so a refresh does not append to old rows.
		if (pageIndex == 1 && !adapter.isEmpty())
			adapter.clear();

		// 遍历json对象
		for (int i = 0; i < jsonData.length(); i++) {
			// 构造一个订单对象
			AdvertiseOrder o = new AdvertiseOrder(jsonData.getJSONObject(i));
			// Skips orders the adapter already holds, as judged by AdvertiseOrder equality.
			if (!adapter.contains(o))
				temp.add(o);
		}

		// 更新最后一次刷新时间
		if (pageIndex == 1) {
			if (cache)
				lastRefreshTime = new Date();
			// With pageSize 20, 20 new rows turn load more on. 19 rows, or 20 rows with one
			// already shown, turn it off.
			if (temp.size() < pageSize)
				listView.setPullLoadEnable(false);
			else
				listView.setPullLoadEnable(true);
		} else {
			if (temp.size() < pageSize)
				listView.setPullLoadEnable(false);
			else
				listView.setPullLoadEnable(true);
		}

		// pageIndex advances for every non-empty page, also one with every row skipped.
		pageIndex++;
		if (temp.size() > 0) {
			adapter.addAll(temp);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		if (rootView != null)
			((ViewGroup) rootView.getParent()).removeView(rootView);
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 and 1 are not order rows, so position 2 maps to adapter item 0. Only
		// "baichuan" orders react: the row marker is shown and the item detail is opened.
		if (position > 1) {
			
			this.selectedOrder = this.adapter.getItem(position - 2);
			if (this.selectedOrder != null && this.selectedOrder.getUnionId() != null && this.selectedOrder.getUnionId().equals("baichuan")) {
				
				TextView tvModifyDate = (TextView) view
						.findViewById(R.id.tbcode_textview);
				tvModifyDate.setVisibility(View.VISIBLE);
				
				TaobaoDetailHelper.showItemDetail(
						activity,
						this.selectedOrder.getProductNo(),
						this.selectedOrder.getExpCommission(),
						this.selectedOrder.getCommissionRate(),
						this.selectedOrder.getAdvertiseUid());
			}
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning false leaves the long press unconsumed.
		return false;
	}

	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// No automatic refresh while the requesting flag is set.
		if (!requesting)
			listView.startRefresh();
	}
}
