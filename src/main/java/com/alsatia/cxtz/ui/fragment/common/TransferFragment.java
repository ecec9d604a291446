/*
 * Lets the user choose a start and an end point for a transit trip. Tapping either button opens
 * TransitPoiPickActivity with request code 1 for the start or 2 for the end, passing the typed
 * address and the last known position. onActivityResult stores the returned Location and shows its
 * address. The application's location service reports to onReceiveLocation, which puts 我的位置 on the
 * start button and then unregisters and stops the service. Emptying a button's text, by either
 * clear button or any edit, nulls its Location. The swap button is handled by
 * TransferRouteClickListener.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.tonghz.android.io.AssetUtils;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.MyApplication;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.drive.Location;
import com.alsatia.cxtz.helper.LocationManager;
import com.alsatia.cxtz.ui.activity.common.TransitPoiPickActivity;
import com.alsatia.cxtz.ui.fragment.BaseFragment;

public class TransferFragment extends BaseFragment implements View.OnClickListener, BDLocationListener {

    private static final String TAG = TransferFragment.class.getSimpleName(); // DEBUG TAG

    /**
     * Set from the first successful position result and sent to the picker as
     * extra_current_location. The start clear button resets it to null.
     */
    Location currentLocation; // 当前地址
    /**
     * Null whenever the start button's text is empty, through the watcher in bindListeners.
     */
    Location fromLocation; // 出发地
    Location toLocation; // 目的地

    /**
     * Application-wide service taken from MyApplication. This fragment only adds and removes
     * itself as a listener and starts and stops it.
     */
    private LocationManager locationHelper; // 定位助手
    private Button fromButton, toButton;
    ImageButton fromClearButton, toClearButton;

    public static TransferFragment newInstance() {
        return new TransferFragment();
    }

    @Override
    protected void findViews() {
        super.findViews();
        fromButton = (Button) rootView.findViewById(R.id.btnFrom);
        fromClearButton = (ImageButton) rootView.findViewById(R.id.btnFromClear);
        toButton = (Button) rootView.findViewById(R.id.btnTo);
        toClearButton = (ImageButton) rootView.findViewById(R.id.btnToClear);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        MyApplication application = (MyApplication) getActivity().getApplication();
        locationHelper = application.locationService;
        AssetUtils.readAsset(getActivity(), "bus_line.txt");
        // The listener is registered before start, so the results of this start reach
        // onReceiveLocation.
        locationHelper.addListener(this); // 添加监听
        locationHelper.start(); // 启动定位
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        fromButton.setOnClickListener(this);
        toButton.setOnClickListener(this);
        fromButton.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Only empty text clears fromLocation. Changing to other text keeps the earlier
                // pick.
                if (StringUtils.isEmpty(s.toString()))
                    fromLocation = null;
            }
        });
        toButton.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the end point: empty text drops toLocation.
                if (StringUtils.isEmpty(s.toString())) toLocation = null;
            }
        });
        fromClearButton.setOnClickListener(this);
        toClearButton.setOnClickListener(this);
        rootView.findViewById(R.id.ibSwitch).setOnClickListener(new TransferRouteClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Moves focus to the swap button after the picker returns.
        rootView.findViewById(R.id.ibSwitch).requestFocus();
        // A cancelled pick changes nothing. With RESULT_OK, data must carry extra_pick_node, since
        // its address is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            final Location resultNode = data.getParcelableExtra("extra_pick_node");
            // The codes match onClick: 1 fills the start and 2 fills the end. Other codes are
            // ignored.
            if (requestCode == 1) {
                fromLocation = resultNode;
                fromButton.setText(resultNode.getAddress());
            } else if (requestCode == 2) {
                toLocation = resultNode;
                toButton.setText(resultNode.getAddress());
            }
        }
    }

    @Override
    public void onClick(View v) {


        int id = v.getId();
        // One intent is built up front for both pick branches. The clear branches never start it.
        final Intent callIntent = new Intent(getContext(), TransitPoiPickActivity.class);

        if (id == R.id.btnFrom) {
            callIntent.putExtra("extra_type_pick_node", 1); // 1: 起点
            // Passes the trimmed text, so "  Main St " is sent as "Main St".
            callIntent.putExtra("extra_address", fromButton.getText().toString().trim());
            callIntent.putExtra("extra_current_location", currentLocation);
            startActivityForResult(callIntent, 1);
        } else if (id == R.id.btnTo) {
            callIntent.putExtra("extra_type_pick_node", 2); // 2: 终点
            callIntent.putExtra("extra_address", toButton.getText().toString().trim());
            callIntent.putExtra("extra_current_location", currentLocation);
            startActivityForResult(callIntent, 2);
        } else if (id == R.id.btnFromClear) {
            fromButton.setText("");
            fromLocation = null;
            // Clearing the start also drops currentLocation. Later pickers then receive a null
            // extra_current_location.
            currentLocation = null;
        } else if (id == R.id.btnToClear) {
            // Clearing the end leaves currentLocation as it is.
            toButton.setText("");
            toLocation = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(R.layout.fragment_prefer_travel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters and stops the shared service. Nulling the field makes this block run at most
        // once.
        if (locationHelper != null) {
            locationHelper.removeListener(this);
            locationHelper.stop();
            locationHelper = null;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        int locType = bdLocation.getLocType();
        // Only GPS, network and offline results count as success. Any other type is logged and
        // toasted, and the listener stays registered for later results.
        if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation && locType != BDLocation.TypeOffLineLocation) {
            LogUtils.info(TAG, "Location Failed! Get Loc Type = " + locType);
            ToastUtils.show(getContext(), R.string.toast_get_position_failed);
        } else {
            LogUtils.info(TAG, String.format("Location Success! City = %s, City Code = %s, Latitude = %s, Longitude = %s",
                    bdLocation.getCity(), bdLocation.getCityCode(), bdLocation.getLatitude(), bdLocation.getLongitude()));
            // Combines address text, city and coordinates into the Location handed to the picker.
            currentLocation = new Location(bdLocation.getAddrStr(), bdLocation.getCity(),
                    new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            // Setting this text fires the start watcher. The text is not empty, so fromLocation is
            // kept.
            fromButton.setText("我的位置");
            // After one good result the fragment unregisters and stops the service, so the start
            // text is not replaced again.
            locationHelper.removeListener(this);
            locationHelper.stop();
        }
    }
}
