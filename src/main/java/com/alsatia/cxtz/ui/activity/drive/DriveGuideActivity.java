/*
 * Hosts the turn-by-turn guidance screen of the Baidu navigation SDK: the content view comes from
 * BNRouteGuideManager, and each lifecycle callback shown is forwarded to that singleton. The
 * destination node arrives as a serializable intent extra. Two seconds after each resume, a
 * GuideHandler on the main looper receives message 1 and calls addCustomizedLayer, which draws an
 * end-node marker at that node. DriveGuideNavListener finishes the activity when guidance ends.
 */
package com.alsatia.cxtz.ui.activity.drive;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.alsatia.cxtz.R;

import java.util.ArrayList;
import java.util.List;

public class DriveGuideActivity extends Activity {

    private BNRoutePlanNode routePlanNode = null;
    private Handler handler = null;

    /**
     * Wraps routePlanNode in a one-item overlay list using the end-node drawable. When no node was
     * passed, no items are set, but the layer is still switched on. GuideHandler calls this on the
     * main looper.
     */
    final void addCustomizedLayer() {
        List<BNRouteGuideManager.CustomizedLayerItem> items = new ArrayList<>();
        if (routePlanNode != null) {
            BNRouteGuideManager.CustomizedLayerItem item = new BNRouteGuideManager.CustomizedLayerItem(
                    routePlanNode.getLongitude(), routePlanNode.getLatitude(),
                    routePlanNode.getCoordinateType(), getResources().getDrawable(R.drawable.icon_endnode),
                    1);
            items.add(item);

            BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
        }
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    private void initHandler() {
        // The handler is bound to the main looper so the delayed overlay message runs on the UI
        // thread, where resources and the SDK are used.
        if (handler == null) handler = new GuideHandler(this, getMainLooper());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back handling is left to the navigation SDK and the activity is
        // not finished here.
        BNRouteGuideManager.getInstance().onBackPressed(false);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        BNRouteGuideManager.getInstance().onConfigurationChanged(configuration);
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initHandler();
        View view = BNRouteGuideManager.getInstance().onCreate(this, new DriveGuideNavListener(this));
        // Content is set only when the SDK returns a view; if it returns null, the activity keeps
        // no layout.
        if (view != null) setContentView(view);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                routePlanNode = (BNRoutePlanNode) extras.getSerializable("routePlanNode");
            }
        }
    }

    @Override
    protected void onDestroy() {
        BNRouteGuideManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BNRouteGuideManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        BNRouteGuideManager.getInstance().onResume();
        super.onResume();
        // Message 1 makes GuideHandler call addCustomizedLayer 2000 ms later. By then onCreate has
        // already read routePlanNode from the extras.
        if (handler != null) handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    protected void onStop() {
        BNRouteGuideManager.getInstance().onStop();
        super.onStop();
    }

}
