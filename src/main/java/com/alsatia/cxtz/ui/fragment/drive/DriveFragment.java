/*
 * Drive-navigation screen: the user picks a start and a destination through PickNodeActivity,
 * chooses a route mode in a bottom dialog, and launches route planning. initData prepares an app
 * folder on external storage and initializes the navigation SDK with it. initListener wires the
 * views and starts a location client, whose first good fix becomes currentLocation. Picked
 * locations come back through onActivityResult, which also shows ModeSelectDialog, and
 * ModeSelectListener writes routeMode back into this fragment. onClick builds two route nodes from
 * the stored locations and hands them to the SDK with RoutePlanCallback, which opens the guidance
 * screen.
 */
package com.alsatia.cxtz.ui.fragment.drive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.drive.Location;
import com.alsatia.cxtz.ui.activity.drive.PickNodeActivity;
import com.alsatia.cxtz.ui.fragment.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DriveFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, BDLocationListener {

    /**
     * Null until ensureAppDir finds mounted storage; initNavi passes this root together with the
     * folder name "CXTZ".
     */
    private String storagePath = null;

    private EditText startAddressEdit;
    private EditText endAddressEdit;
    private Button navButton;

    /**
     * Filled from PickNodeActivity results in onActivityResult; onClick may replace startLocation
     * with currentLocation.
     */
    private Location startLocation;
    private Location endLocation;
    /**
     * Last good fix, null until onReceiveLocation accepts one; onStart and onClick both test it
     * for null.
     */
    private Location currentLocation;

    public LocationClient locationClient = null;
    private ModeSelectDialog modeDialog;
    /**
     * Passed to launchNavigator; starts at 1 and ModeSelectListener overwrites it with 1, 2, 4, 8
     * or 16.
     */
    int routeMode = 1;

    /**
     * Returns true only when external storage is mounted; false when it is not, or when creating
     * the CXTZ folder throws.
     */
    private boolean ensureAppDir() {
        storagePath = getSdcardPath();

        if (storagePath != null) {
            File file = new File(storagePath, "CXTZ");
            if (!file.exists()) {
                try {
                    file.mkdir();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    private String getSdcardPath() {
        String sdcardPath = null;
        // Only the exact MEDIA_MOUNTED state counts, so read-only storage returns null and
        // navigation is not initialized.
        boolean sdcardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            sdcardPath = Environment.getExternalStorageDirectory().toString();
        }

        return sdcardPath;
    }

    private void initNavi() {
        BaiduNaviManager.getInstance().init(getActivity(),
                storagePath, "CXTZ", new DriveNaviInitListener(this),
                null);
    }

    /**
     * Needs locationClient already assigned, which initListener does just before this call. The
     * client asks for high accuracy, bd09ll coordinates (the type the route nodes in onClick
     * declare) and address details, so getAddrStr can fill the Location address.
     */
    private void initLocationOption() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setCoorType("bd09ll");
        // A 1000 ms span keeps fixes coming until onReceiveLocation stops the client.
        locationOption.setScanSpan(1000);
        locationOption.setIsNeedAddress(true);
        locationOption.setOpenGps(true);
        locationOption.setLocationNotify(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.setIgnoreKillProcess(false);
        locationOption.SetIgnoreCacheException(false);
        locationOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationOption);
    }

    @Override
    protected void initView() {
        super.initView();
        navButton = (Button) rootView.findViewById(R.id.drive_nav_btn);
        endAddressEdit = (EditText) rootView.findViewById(R.id.drive_address_end);
        startAddressEdit = (EditText) rootView.findViewById(R.id.drive_address_start);
    }

    @Override
    protected void initData() {
        super.initData();
        // Navigation is initialized only when storage is available; onClick checks isNaviInited
        // before launching and otherwise shows the route-failed toast.
        if (ensureAppDir()) {
            initNavi();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        navButton.setOnClickListener(this);
        startAddressEdit.setOnFocusChangeListener(this);
        endAddressEdit.setOnFocusChangeListener(this);
        // Created here, so onStart and onStop null-check it in case they run before this.
        locationClient = new LocationClient(getContext().getApplicationContext());
        initLocationOption();
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.drive_nav_btn:
                // Empty text or the "at my position" string means the current fix is used as the
                // start.
                String startAddress = startAddressEdit.getText().toString().trim();
                if (StringUtils.isEmpty(startAddress) || getContext().getResources().getString(R.string.at_my_pos).equals(startAddress)) {
                    if (currentLocation == null) {
                        ToastUtils.show(getContext(), R.string.get_loc_failed_hint);
                        return;
                    }
                    // Overrides any start picked earlier whenever the field is empty or holds the
                    // default string.
                    startLocation = currentLocation;
                }
                // Any other start text only works if a pick result already set startLocation.
                if (startLocation == null) {
                    ToastUtils.show(getContext(), R.string.get_start_loction_failed);
                    return;
                }

                if (endLocation == null) {
                    ToastUtils.show(getContext(), R.string.get_dest_location_failed);
                    return;
                }

                // The node constructor takes longitude before latitude; both nodes declare the
                // bd09ll type that the location client was asked for.
                BNRoutePlanNode startNode = new BNRoutePlanNode(startLocation.getLatLng().longitude, startLocation.getLatLng().latitude, startLocation.getAddress(), null,
                        BNRoutePlanNode.CoordinateType.BD09LL);
                BNRoutePlanNode endNode = new BNRoutePlanNode(endLocation.getLatLng().longitude, endLocation.getLatLng().latitude, endLocation.getAddress(), null,
                        BNRoutePlanNode.CoordinateType.BD09LL);
                List<BNRoutePlanNode> nodes = new ArrayList<>();
                nodes.add(startNode);
                nodes.add(endNode);

                if (BaiduNaviManager.isNaviInited()) {
                    // The start node also goes to RoutePlanCallback, which forwards it to the
                    // guidance activity.
                    BaiduNaviManager.getInstance().launchNavigator(getActivity(), nodes, routeMode, true, new RoutePlanCallback(DriveFragment.this, startNode));
                } else {
                    ToastUtils.show(getContext(), R.string.nav_route_failed);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.fragment_drive);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 尚未定位成功时继续定位
        if (locationClient != null && currentLocation == null) {
            // onReceiveLocation stops the client after the first good fix, so once currentLocation
            // is set, returning to the screen does not restart it.
            locationClient.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops updates while the fragment is hidden; onStart restarts them only while there is
        // still no fix.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Gaining focus, not a click, opens the picker; onActivityResult moves focus to the nav
        // button so returning does not trigger it again.
        if (hasFocus) {
            int viewId = v.getId();
            Intent intent = new Intent(getContext(), PickNodeActivity.class);
            if (R.id.drive_address_start == viewId) {
                // Type 1 marks the start field and 2 the end; onActivityResult reads the same key
                // to decide which field to fill.
                intent.putExtra("extra_type_pick_node", 1);
                intent.putExtra("extra_address", startAddressEdit.getText().toString().trim());
            } else if (R.id.drive_address_end == viewId) {
                intent.putExtra("extra_type_pick_node", 2);
                intent.putExtra("extra_address", endAddressEdit.getText().toString().trim());
            }

            // May be null when no fix has arrived yet.
            intent.putExtra("extra_current_location", currentLocation);
            // Request code 2 is the value onActivityResult checks.
            startActivityForResult(intent, 2);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //为了清除输入框的焦点
        navButton.requestFocus();

        // Focus has already moved, so even a canceled pick leaves the fields unfocused.
        if (Activity.RESULT_OK == resultCode && 2 == requestCode) {
            Location location = data.getParcelableExtra("extra_pick_node");
            // With the default -1 neither field changes, but the mode dialog is still shown.
            int pickType = data.getIntExtra("extra_type_pick_node", -1);
            if (pickType == 1) {
                startLocation = location;
                startAddressEdit.setText(location.getAddress());
            } else if (pickType == 2) {
                endLocation = location;
                endAddressEdit.setText(location.getAddress());
            }

            // Built once and reused; its listener writes routeMode back into this fragment.
            if (modeDialog == null) {
                modeDialog = new ModeSelectDialog(getContext());
                modeDialog.setActionListener(new ModeSelectListener(this));
            }
            // Shown after every successful pick, whether start or end.
            modeDialog.show();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        int locType = bdLocation.getLocType();
        // Only GPS, network and offline fixes count. Any other type toasts a failure and leaves
        // the client running, so another attempt follows one span later.
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation) {
            LogUtils.debug("DriveFragment", String.format("Location Success! City = %s, City Code = %s, Latitude = %s, Longitude = %s", bdLocation.getCity(), bdLocation.getCityCode(), bdLocation.getLatitude(), bdLocation.getLongitude()));
            currentLocation = new Location(bdLocation.getAddrStr(), bdLocation.getCity(), new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            // Stopping here keeps currentLocation at the first good fix.
            locationClient.stop();
        } else {
            LogUtils.debug("DriveFragment", "Location Failed! Get Loc Type = " + locType);
            ToastUtils.show(getContext(), R.string.get_loc_failed_hint);
        }
    }
}
