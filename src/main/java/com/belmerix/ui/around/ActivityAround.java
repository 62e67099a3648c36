/*
 * Shows a Baidu map of nearby branches and shops, lets the user filter them with two wheels, and
 * plans a driving route to a chosen point. onCreate builds the wheels, title bar, map and location
 * updates, then sends an FR0101 request. The reply reaches showBranches through
 * BranchResponseCallback, and showBranches draws the points in a MarkerOverlay. The search button
 * shows the wheels, OK runs filterBranches, and tapping the summary view opens BranchInfoView. The
 * target coordinates are set from the intent or from the tapped point, then used by searchRoute
 * after a location fix or a result code of 12.
 */
package com.belmerix.ui.around;

import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.belmerix.R;
import com.belmerix.net.RequestManager;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.view.wheel.WheelView;
import com.belmerix.view.wheel.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 地图服务
 */
public class ActivityAround extends MapActivity implements LocationListener {

	MapView mapView = null;
	private BMapManager mapManager = null;
	private MKLocationManager locationManager;
	private MapController mapController;
	/**
	 * Every MapPoint parsed by showBranches, branches and shops together; filterBranches picks
	 * subsets from it and never changes it.
	 */
	private ArrayList branches = null;
	/**
	 * Set by the scroll listener on the left wheel while it scrolls, so LeftWheelListener skips
	 * refilling the right wheel until scrolling ends.
	 */
	boolean wheelScrolling = false;

	/**
	 * Stays true unless the intent carries a target; it decides whether the first location fix
	 * pans the map or plans a route.
	 */
	private boolean useDefaultLocation = true;

	/**
	 * All in degrees: the target pair holds the shifted intent point or the tapped point, and the
	 * user pair holds the latest location fix.
	 */
	double userLatitude, userLongitude, targetLatitude, targetLongitude;

	private WheelView leftWheel;

	WheelView rightWheel;

	RelativeLayout wheelLayout;

	/**
	 * Row 0 holds branch kinds and row 1 shop kinds, indexed by the left wheel's position.
	 */
	String[][] kindItems;
	private String[] branchTypes;

	MarkerOverlay branchOverlay;
	private View summaryView;

	private OnClickListener editClickListener = new EditClickListener(this);

	private OnClickListener summaryClickListener = new BranchItemClickListener(this);

	SmsListener callback = new BranchResponseCallback(this);

	/**
	 * Replaces the wheel's items with a new adapter over a list copy of the array and selects
	 * index 1, not 0.
	 */
	void populateWheel(WheelView wheel, String[] strs) {
		WheelAdapter adapter = new WheelAdapter(this, new ArrayList(Arrays.asList(strs)));
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(1);
	}

	/**
	 * Sends the coordinates as strings under service type FR0101; callback passes the reply's
	 * branch and shop arrays to showBranches.
	 */
	private void requestNearbyBranches(String longitude, String latitude) {
		SimpleXmlRequest request = new SimpleXmlRequest();
		request.serviceType = "FR0101";
		request.bodyFields = new String[2][2];
		request.bodyFields[0][0] = "longitude";
		request.bodyFields[0][1] = longitude;
		request.bodyFields[1][0] = "latitude";
		request.bodyFields[1][1] = latitude;
		RequestManager.getInstance().sendPaymentPlain(request, callback, true);
	}

	/**
	 * Rebuilds branches from the reply, turning each map into a MapPoint and skipping a null list;
	 * a missing or non-numeric type or coordinate makes the parse calls throw.
	 */
	final void showBranches(HashMap[] iBranchList, HashMap[] iShopList) {

		branches = new ArrayList();
		if (iBranchList != null) {
			for (int i = 0, len = iBranchList.length; i < len; i++) {
				MapPoint point = new MapPoint();
				point.title = (String) iBranchList[i].get("name");
				point.text = (String) iBranchList[i].get("address");
				point.type = Integer.parseInt((String) iBranchList[i].get("type"));
				// The phoneNumber value goes into address and branchNo into tel;
				// BranchItemClickListener sends them on as the phone and openNode extras.
				point.address = (String) iBranchList[i].get("phoneNumber");
				point.tel = (String) iBranchList[i].get("branchNo");

				// The same fixed shift as in initMapCenter is added before scaling to
				// microdegrees: latitude 29.8 becomes 29.806, then GeoPoint latitude 29806000.
				Double lat = Double.parseDouble((String) iBranchList[i].get("latitude")) + 0.006;
				Double lon = Double.parseDouble((String) iBranchList[i].get("longitude")) + 0.0065;
				point.location = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
				branches.add(point);
			}
		}

		if (iShopList != null) {
			for (int i = 0, len = iShopList.length; i < len; i++) {
				MapPoint point = new MapPoint();
				point.title = (String) iShopList[i].get("name");
				point.text = (String) iShopList[i].get("address");
				// Shop types get 10 added so they never collide with branch types; a shop of type
				// 1 is stored as 11, which filterBranches matches with left wheel 1 and right
				// wheel 2.
				point.type = Integer.parseInt((String) iShopList[i].get("type")) + 10;
				point.address = (String) iShopList[i].get("phoneNumber");

				Double lat = Double.parseDouble((String) iShopList[i].get("latitude")) + 0.006;
				Double lon = Double.parseDouble((String) iShopList[i].get("longitude")) + 0.0065;
				point.location = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
				branches.add(point);
			}
		}

		// The overlay is created and added only when at least one point exists; it gets the screen
		// size and the summaryView built in onCreate.
		if (branches.size() > 0) {
			Display d = getWindowManager().getDefaultDisplay();

			branchOverlay = new MarkerOverlay(branches, this, d.getWidth(), d.getHeight(),
					summaryView);
			mapView.getOverlays().add(branchOverlay);
			mapView.invalidate();
		}

	}

	/**
	 * Restores the normal title bar: the wheels are hidden, and the left button is hidden unless
	 * the activity was started with extras, in which case it becomes a back button. The right
	 * button opens the search wheels. Cancel and OK call this again to leave search mode.
	 */
	final void initTitleBar() {
		setTitleText(R.string.AROUND);
		wheelLayout.setVisibility(View.GONE);

		this.findViewById(R.id.title_left_button).setVisibility(View.GONE);
		if (getIntent().getExtras() != null) {
			setupBackButton();
		}

		setRightButton(getResources().getString(R.string.AROUND_SEARCH), editClickListener);

	}

	/**
	 * 地图搜索
	 */
	final void filterBranches() {

		// Maps both wheel positions to one type code: left 0 keeps the right index, left 1 adds 9
		// to it. For example, left 0 and right 2 give 2, left 1 and right 0 give 9, and left 1 and
		// right 3 give 12.
		int id1 = leftWheel.getCurrentItem();
		int id2 = rightWheel.getCurrentItem();

		int type = 0;
		if (id1 == 0) {
			type = id1 + id2;
		} else {
			type = id1 + id2 + 8;
		}

		ArrayList filtered = new ArrayList();

		int size = branches.size();
		for (int i = 0; i < size; i++) {

			int kind = ((MapPoint) branches.get(i)).type;
			// Code 0 shows both branch kinds 1 and 2, code 9 shows every shop (stored types above
			// 9), and any other code needs an exact type match.
			if (type == 0) {
				if (kind == 1 || kind == 2) {
					filtered.add((MapPoint) branches.get(i));
				}
			} else {
				if (type == 9) {
					if (kind > 9) {
						filtered.add((MapPoint) branches.get(i));
					}
				} else if (kind == type) {
					filtered.add((MapPoint) branches.get(i));
				}
			}
		}
		// Since branches stays whole, each filter starts again from every point; branchOverlay
		// must already have been created by showBranches.
		branchOverlay.setMarkers(filtered);

	}

	/**
	 * 地图查询滚轮初始化
	 */
	private void initWheels() {
		Resources res = this.getResources();
		// The left wheel shows all branch types at once, and its index selects a row of kindItems
		// for the right wheel.
		branchTypes = res.getStringArray(R.array.branch_type);

		leftWheel = (WheelView) findViewById(R.id.wv_left);
		leftWheel.setVisibleItems(branchTypes.length);
		WheelAdapter adapter = new WheelAdapter(this, new ArrayList(Arrays.asList(branchTypes)));
		leftWheel.setViewAdapter(adapter);

		String[] branchKinds = res.getStringArray(R.array.branch_kind);
		String[] shopKinds = res.getStringArray(R.array.shop_kind);
		kindItems = new String[][] { branchKinds, shopKinds };

		rightWheel = (WheelView) findViewById(R.id.wv_right);
		rightWheel.setVisibleItems(shopKinds.length);

		// The change listener refills the right wheel when the left position changes, and the
		// scroll listener refills it once scrolling ends, using wheelScrolling to skip refills
		// while scrolling.
		leftWheel.addChangingListener(new LeftWheelListener(this));
		leftWheel.addScrollingListener(new RightWheelListener(this));

		// Starts on branches and fills the right wheel with branch kinds to match.
		leftWheel.setCurrentItem(0);
		populateWheel(rightWheel, branchKinds);
	}

	/**
	 * 地图初始化
	 */
	private void initMapCenter() {

		// Without both extras the map centres on the fixed default at zoom 15. With both it zooms
		// to 17 on the given point and clears useDefaultLocation, so the first fix plans a route
		// there.
		String longitude = getIntent().getStringExtra("longitude");
		String latitude = getIntent().getStringExtra("latitude");

		int level = 15;
		targetLongitude = 121.5487241;
		targetLatitude = 29.815839;

		if (longitude != null && latitude != null) {
			useDefaultLocation = false;

			level = 17;
			// Same shift as showBranches applies, so intent coordinates line up with the drawn
			// points.
			targetLongitude = Double.parseDouble(longitude) + 0.0065;
			targetLatitude = Double.parseDouble(latitude) + 0.006;
		}

		GeoPoint point = new GeoPoint((int) (targetLatitude * 1E6), (int) (targetLongitude * 1E6));
		mapController.setCenter(point);
		mapController.setZoom(level);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// BranchItemClickListener starts BranchInfoView with request code 10; a result code of 12
		// asks for a route to the target set on tap.
		if (resultCode == 12) {
			searchRoute();
		}

	}

	/**
	 * Plans a driving route from the last location fix to the target, and RouteSearchListener
	 * draws the result; before any fix the user pair is still 0.
	 */
	private void searchRoute() {
		MKSearch search = new MKSearch();
		RouteSearchListener listener = new RouteSearchListener(this);
		search.init(mapManager, listener);
		//地图规划路线
		MKPlanNode start = new MKPlanNode();
		start.pt = new GeoPoint((int) (userLatitude * 1E6), (int) (userLongitude * 1E6));
		MKPlanNode end = new MKPlanNode();
		end.pt = new GeoPoint((int) (targetLatitude * 1E6), (int) (targetLongitude * 1E6));
		search.setDrivingPolicy(1);
		search.drivingSearch(null, start, null, end);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_around);

		// Wheels are set up before the title bar because initTitleBar hides wheelLayout.
		wheelLayout = (RelativeLayout) findViewById(R.id.two_wheel);
		initWheels();
		initTitleBar();

		// The manager is created and initialised before initMapActivity and before the map view
		// and controller are used.
		mapManager = new BMapManager(getApplication());
		mapManager.init("YOUR_BAIDU_MAP_KEY", null);

		super.initMapActivity(mapManager);

		mapView = (MapView) findViewById(R.id.bmapsView);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);

		mapController = mapView.getController();

		// Needs mapController from the line above.
		initMapCenter();

		locationManager = mapManager.getLocationManager();
		locationManager.setNotifyInternal(4, 2);

		// Updates go to onLocationChanged, which unregisters after the first fix.
		locationManager.requestLocationUpdates(this);

		locationManager.enableProvider(1);

		final LayoutInflater inflater = (LayoutInflater) this
				.getSystemService("layout_inflater");

		MapView.LayoutParams params = new MapView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		params.mode = 0;
		// The summary view sits at the bottom centre of the map and starts hidden; tapping it
		// opens the details of the overlay's selected point.
		summaryView = inflater.inflate(R.layout.branch_info_summary, null);
		summaryView.setOnClickListener(summaryClickListener);

		mapView.addView(summaryView, params);

		summaryView.setVisibility(View.GONE);

		// Sent only after summaryView exists, because showBranches hands it to MarkerOverlay; the
		// query uses the fixed default point, not the intent's.
		requestNearbyBranches("121.5487241", "29.815839");

		// Adds the device position marker and compass to the map.
		MyLocationOverlay myLocationOverLay = new MyLocationOverlay(this,
				mapView);

		myLocationOverLay.enableMyLocation();
		myLocationOverLay.enableCompass();

		mapView.getOverlays().add(myLocationOverLay);
		mapView.invalidate();

	}

	@Override
	protected void onDestroy() {
		// Nulling the manager makes the null checks in onPause and onResume skip it after destroy.
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the activity was started without extras, the key goes first to
		// ActivityHelper.handleBackKeyConfirm, and a true return consumes it. Otherwise a first
		// back press finishes the activity and the key goes on to the superclass.
		boolean consumed = true;
		if (getIntent().getExtras() == null
				&& ActivityHelper.handleBackKeyConfirm(this, keyCode, event)) {
			consumed = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				finish();
			}
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only the first fix is used, because updates stop at once.
		locationManager.removeUpdates(this);
		userLatitude = location.getLatitude();
		userLongitude = location.getLongitude();

		// With no intent target the map pans to the fix; otherwise a route is planned from the fix
		// to the intent target.
		if (useDefaultLocation) {
			GeoPoint point = new GeoPoint((int) (userLatitude * 1E6), (int) (userLongitude * 1E6));

			mapController.animateTo(point);
			mapView.invalidate();
		} else {
			searchRoute();
		}

	}

	@Override
	protected void onPause() {
		// The manager is stopped here and restarted in onResume; both skip it once onDestroy has
		// nulled it.
		if (mapManager != null) {
			mapManager.stop();

		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mapManager != null) {
			mapManager.start();
		}
		super.onResume();
	}

	/**
	 * 设置返回按钮
	 */
	protected final void setupBackButton() {

		setLeftButton(getResources().getString(R.string.BACK),
				new BackClickListener(this));
	}

	/**
	 * 设置标题名称
	 */
	protected final void setTitleText(int titleResId) {

		// Leaves the title unchanged when the layout has no middle text view.
		TextView middleButton = (TextView) findViewById(R.id.title_middle_text);
		if (middleButton != null) {
			middleButton.setText(this.getResources().getString(titleResId));
		}

	}

	/**
	 * Used for both the back button and the search-mode Cancel button.
	 */
	protected final void setLeftButton(String text,
			android.view.View.OnClickListener clickListener) {

		Button leftButton = (Button) findViewById(R.id.title_left_button);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		if (leftButton != null) {
			leftButton.setText(text);
			leftButton.setOnClickListener(clickListener);
		}
	}

	/**
	 * Holds the search button normally and the OK button while the wheels are shown.
	 */
	protected final void setRightButton(String text,
			android.view.View.OnClickListener clickListener) {
		Button rightButton = (Button) findViewById(R.id.title_right_button);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_selector);
		if (rightButton != null) {
			rightButton.setText(text);
			rightButton.setOnClickListener(clickListener);
		}
	}
}
