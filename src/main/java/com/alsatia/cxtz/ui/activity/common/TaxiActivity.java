/*
 * Lets the user order a taxi from currentLocation to a destination picked in
 * TransitPoiPickActivity, sending the order over a socket client. initData starts the
 * SocketHandlerThread, and its callbacks drive the session. On connect a login is sent, and on
 * login success a timer task runs every 50 seconds. On error the client is shut down and a restart
 * is posted 10 seconds later. A response record opens TaxiTakingShowActivity with its details.
 * Location updates pause in onStop while no fix is stored and resume in onRestart.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.tonghz.android.util.LogUtils;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.MyApplication;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.drive.Location;
import com.alsatia.cxtz.helper.LocationManager;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.protocol.CommandMessage;
import com.alsatia.cxtz.protocol.ProtocolFrame;
import com.alsatia.cxtz.protocol.RecordInfo;
import com.alsatia.cxtz.protocol.SocketCallback;
import com.alsatia.cxtz.protocol.SocketHandlerThread;
import com.alsatia.cxtz.protocol.TimedCodeMessage;
import com.alsatia.cxtz.protocol.WrappedMessage;
import com.alsatia.cxtz.ui.activity.BaseActivity;

import java.util.Date;
import java.util.Timer;

public class TaxiActivity extends BaseActivity implements SocketCallback {

    final static String TAG = TaxiActivity.class.getSimpleName();

    MapView mapView;

    LocationManager locationService;

    BaiduMap baiduMap;

    /**
     * Null means no fix yet: submitOrder refuses to send while it is null, and onStop and
     * onRestart test it to decide whether to stop or restart location.
     */
    Location currentLocation;

    /**
     * Set only in onActivityResult, from the pick activity's "extra_pick_node" extra.
     */
    private Location destination;

    private EditText addressInput;

    private TaxiLocationListener serviceListener = new TaxiLocationListener(this);

    boolean locating = true;

    SocketHandlerThread taxiClient;

    /**
     * Checks the stored user name, stored phone, current location and destination, in that order,
     * and shows a toast and sends nothing at the first one missing. Coordinates are sent as
     * integers of degrees times 600000, truncated, so latitude 32.5 becomes 19500000. The message
     * is sent only if the socket client reports ready.
     */
    final void submitOrder() {
        Preferences pref = Preferences.getInstance(this);
        String username = pref.getString("username", "");
        String phone = pref.getString("phone", "");
        if (StringUtils.isEmpty(username)) {
            ToastUtils.show(this, "请输入用户姓名");
        } else if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入用户电话");
        } else {
            if (currentLocation == null) {
                ToastUtils.show(this, "获取当前位置失败！");
            } else if (destination == null) {
                ToastUtils.show(this, "请选择目的地");
            } else {
                WrappedMessage msg = new WrappedMessage();
                CommandMessage body = new CommandMessage();
                body.header = new ProtocolFrame(username, (byte)0x01, phone);
                body.flag = 0x00;
                // Always evaluates to 0.
                body.length = (short)(Double.parseDouble("0") * 10);
                body.date = new Date();
                body.startLatitude = (int)(currentLocation.getLatLng().latitude * 600000);
                body.startLongitude = (int)(currentLocation.getLatLng().longitude * 600000);
                body.startAddress = currentLocation.getAddress();
                body.endAddress = destination.getAddress();
                body.endLongitude = (int)(destination.getLatLng().longitude * 600000);
                body.endLatitude = (int)(destination.getLatLng().latitude * 600000);
                body.remark = "";
                msg.body = body;
                msg.counter = 1000;
                if (taxiClient.isReady()) {
                    taxiClient.sendRecord(msg);
                } else {
                    ToastUtils.show(this, "服务不可用");
                }
            }
        }
    }

    @Override
    public void onResponse(RecordInfo response) {
        ToastUtils.show(self, "收到抢单信息！");
        String vehicleNumber = response.vehicleNumber;
        String phone = response.phoneNumber;
        String certNumber = response.certNumber;
        // Reverses the order encoding: 19500000 / 600000d gives 32.5 again. The d suffix keeps the
        // division from truncating to an integer.
        double lng = response.longitude / 600000d;
        double lat = response.latitude / 600000d;
        ToastUtils.show(self, "收到抢单信息！");
        Intent takingIntent = new Intent(this, TaxiTakingShowActivity.class);
        takingIntent.putExtra("vehicleNumber", vehicleNumber);
        takingIntent.putExtra("phone", phone);
        takingIntent.putExtra("certNumber", certNumber);
        takingIntent.putExtra("lng", lng);
        takingIntent.putExtra("lat", lat);
        // currentLocation is passed as the start point. TaxiTakingShowActivity reads it back under
        // "start" and dereferences it, so it must be non-null here.
        takingIntent.putExtra("start", currentLocation);
        startActivity(takingIntent);
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.show(self, "连接异常！");
        // Shuts down the client only if it is still running. The new Handler binds to the looper
        // of the thread calling onError and runs the TaxiStartRunnable after 10000 ms.
        if (!taxiClient.isStopped()) {
            taxiClient.shutdown();
        }
        Handler handler = new Handler();
        handler.postDelayed(new TaxiStartRunnable(this), 10 * 1000);
    }

    @Override
    public void onNotice(String statusMessage) {
        Toast.makeText(this,
                statusMessage == null || statusMessage.length() == 0 ? "发送订单失败" : statusMessage,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectFailed() {
        ToastUtils.show(self, "连接失败！");
    }

    @Override
    public void onConnected() {
        LogUtils.info(TAG, "连接成功！");
        // The login carries the current time and a fixed code.
        TimedCodeMessage loginMessage = new TimedCodeMessage(new Date(), "123456");
        taxiClient.sendLogin(loginMessage);
    }

    @Override
    public void onLoginFailed() {
        ToastUtils.show(self, "登录失败！");
    }

    @Override
    public void onOrderSent() {
        ToastUtils.show(self, "发送订单成功！");
    }

    @Override
    public void onLoginSuccess() {
        LogUtils.info(TAG, "登录成功！");
        Timer timer = new Timer();
        // The first run comes after 50 s and later runs every 50 s. The task receives the timer
        // itself, and each login success creates a new Timer.
        timer.schedule(new TaxiPollTimerTask(this, timer), 50 * 1000, 50 * 1000);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mapView = (MapView) findViewById(R.id.map_view_taxi);
        addressInput = (EditText) findViewById(R.id.input_taxi_query);
    }

    @Override
    protected void initData() {
        super.initData();

        // 设置标题
        setTitleResId(R.string.title_activity_taxi);

        // 设置导航
        setupNavigation();

        // 设置地图
        baiduMap = mapView.getMap();
        // Enables the my-location layer; onDestroy turns it off again.
        baiduMap.setMyLocationEnabled(true);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        // Created and started once per activity here; onDestroy shuts it down.
        taxiClient = new SocketHandlerThread(this);
        taxiClient.start();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        addressInput.setOnClickListener(new TaxiPickClickListener(this));
        findViewById(R.id.btn_taxi_call).setOnClickListener(new TaxiCallClickListener(this));
        findViewById(R.id.btn_taxi_submit).setOnClickListener(new TaxiButtonClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 1 with RESULT_OK is taken as a destination pick; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            destination = intent.getParcelableExtra("extra_pick_node");
            addressInput.setText(destination.getAddress());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The location service is shared through the application object, so this activity
        // registers and unregisters its own listener rather than owning the service.
        locationService = ((MyApplication) getApplication()).locationService;
        locationService.addListener(serviceListener);
        locationService.start();
        setContentView(R.layout.aty_taxi);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (locationService != null) {
            locationService.removeListener(serviceListener);
            locationService.stop();
            // Nulled so that the onStop and onRestart guards skip it after destroy.
            locationService = null;
        }

        if (taxiClient != null) {
            taxiClient.shutdown();
        }

        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }

        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 尚未定位成功时停止定位，回到前台再继续
        if (locationService != null && currentLocation == null) {
            locationService.removeDefaultListener();
            locationService.stop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts only while no fix is stored, which is the same condition that onStop tests.
        if (locationService != null && currentLocation == null) {
            locationService.start();
        }
    }

}
