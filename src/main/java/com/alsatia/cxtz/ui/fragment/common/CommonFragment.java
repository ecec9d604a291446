/*
 * Builds a home screen with a grid of ten service shortcuts above a rotating ad banner. Two
 * parallel static arrays become a list of maps, which a SimpleAdapter binds through the keys
 * "image" and "text". A tap's position alone picks the action in onItemClick, so the arrays' order
 * and the switch cases must stay in step. Banner pages arrive later, asynchronously, through
 * BannerListCallback, which writes the package-visible banner field. The banner turns pages only
 * between onResume and onPause. initAdapter and bindListeners use views found in findViews, so
 * they depend on that call coming first.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tonghz.android.net.http.RequestManager;
import com.tonghz.android.util.StringUtils;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.MyApplication;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.account.LoginActivity;
import com.alsatia.cxtz.ui.activity.common.BTravelTabActivity;
import com.alsatia.cxtz.ui.activity.common.BicycleListActivity;
import com.alsatia.cxtz.ui.activity.common.CardListActivity;
import com.alsatia.cxtz.ui.activity.common.SpecialTrainActivity;
import com.alsatia.cxtz.ui.activity.common.TaxiActivity;
import com.alsatia.cxtz.ui.activity.common.TravelNoticeActivity;
import com.alsatia.cxtz.ui.fragment.BaseFragment;
import com.alsatia.cxtz.ui.fragment.dialog.ComAlertDialogFragment;
import com.yolanda.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Labels in grid order. Index i pairs with menuIcons[i] and with case i in onItemClick, so
     * both arrays need the same length and order.
     */
    private static final String[] menuNames = new String[]{ // 菜单名字
            "公交出行",  // 公交出行
            "一键打车", // 一键打车
            "汽车票况", // 汽车票况
            "火车票况", // 火车票况
            "飞机票况", // 飞机票况
            "自行车点", // 自行车点
            "办卡网点", // 办卡网点
            "出行公告", // 出行公告
            "服务热线", // 服务热线
            "专车线路", // 专车线路
    };
    /**
     * Drawable IDs matched to menuNames by index. loadGridItems reads menuIcons[i] for every index
     * of menuNames, so a shorter array here would throw.
     */
    private static final int[] menuIcons = new int[]{ // 菜单 ICON 资源ID
            R.drawable.transit, // 公交出行
            R.drawable.taxi, // 一键打车
            R.drawable.long_bus, // 汽车票况
            R.drawable.train, // 火车票况
            R.drawable.plane, // 飞机票况
            R.drawable.bicycle, // 自行车点
            R.drawable.card, // 办卡网点
            R.drawable.travel_notice, // 出行公告
            R.drawable.phone, // 服务热线
            R.drawable.car, // 专车线路
    };
    private GridView gridView; // 公共选项
    private SimpleAdapter adapter;
    /**
     * Package-visible so BannerListCallback can set its pages. It is released in onDestroy.
     */
    ConvenientBanner banner; // 广告位轮播
    TextView titleView;

    /**
     * Backing list handed by reference to the SimpleAdapter. loadGridItems changes it in place and
     * then notifies the adapter rather than building a new one.
     */
    private List<Map<String, Object>> dataList = new ArrayList<>(); // 数据源

    @Override
    protected void findViews() {
        super.findViews();
        banner = (ConvenientBanner) rootView.findViewById(R.id.cbFunctionBanner);
        titleView = (TextView) rootView.findViewById(R.id.tvBannerTitle);
        gridView = (GridView) rootView.findViewById(R.id.gvCommonGrid);
    }

    /**
     * 获取网络数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Starts the banner request. The result is applied later by BannerListCallback, not here.
        loadBannerList();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new SimpleAdapter(getActivity(), dataList, R.layout.item_grid_view,
                new String[]{"image", "text"}, new int[]{R.id.ivMenuIcon, R.id.tvMenuText});
        gridView.setAdapter(adapter);
        // Rows are filled only after the adapter exists, because loadGridItems ends by calling
        // adapter.notifyDataSetChanged.
        loadGridItems();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen in onCreate, which runs before the view-building hooks that read
        // rootView.
        setLayoutRes(R.layout.fragment_common);
    }

    /**
     * 加载表格文字
     */
    private void loadGridItems() {
        // Clearing first keeps a repeated call from appending a second set of ten rows.
        if (!dataList.isEmpty()) dataList.clear();
        for (int i = 0; i < menuNames.length; i++) {
            Map<String, Object> map = new HashMap<>();
            // These keys match the from-array given to the SimpleAdapter. It shows the int as an
            // image resource and the string as text.
            map.put("image", menuIcons[i]);
            map.put("text", menuNames[i]);
            dataList.add(map);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadBannerList() {
        // A POST with no parameters. The endpoint path is resolved by SmsUrl.buildUrl from the
        // name "getBannerList".
        com.yolanda.nohttp.rest.Request request = com.yolanda.nohttp.NoHttp.createStringRequest(SmsUrl.buildUrl("getBannerList"), RequestMethod.POST);
        RequestManager.getInstance().add(getActivity(), 136, request, new BannerListCallback(this), true, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null application counts as logged in, so cases 0 and 1 then skip the login page.
        // Positions outside 0 to 9 match no case and do nothing.
        MyApplication application = (MyApplication) getActivity().getApplication();
        switch (position) {
            case 0: // 公交出行
                // Logged-out users are sent to LoginActivity instead of the requested page.
                if (application == null || application.isLoggedIn()) {
                    openPage(BTravelTabActivity.class);
                } else {
                    openPage(LoginActivity.class);
                }
                break;
            case 1: // 一键打车
                if (application == null || application.isLoggedIn()) {
                    // Taxi also needs a phone number stored under "phone" in Preferences. A null
                    // or empty value only shows a toast, and the user stays on this page.
                    if (StringUtils.isEmpty(Preferences.getInstance(getActivity()).getString("phone", null))) {
                        ToastUtils.show(getActivity(), "您的账户未绑定手机号，请到我的模块绑定手机号");
                    } else {
                        openPage(TaxiActivity.class);
                    }
                } else {
                    openPage(LoginActivity.class);
                }
                break;
            case 2: // 汽车票况
                // Cases 2 to 4 hand a fixed web address to whichever app handles ACTION_VIEW for
                // it. No login check applies to them.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri busTicketUri = Uri.parse("http://m.chebada.com/");
                intent.setData(busTicketUri);
                startActivity(intent);
                break;
            case 3: // 火车票况
                Intent trainIntent = new Intent();
                trainIntent.setAction(Intent.ACTION_VIEW);
                Uri trainTicketUri = Uri.parse("http://touch.qunar.com/h5/train/");
                trainIntent.setData(trainTicketUri);
                startActivity(trainIntent);
                break;
            case 4: // 飞机票况
                Intent flightIntent = new Intent();
                flightIntent.setAction(Intent.ACTION_VIEW);
                Uri flightTicketUri = Uri.parse("http://touch.qunar.com/h5/flight/");
                flightIntent.setData(flightTicketUri);
                startActivity(flightIntent);
                break;
            case 5: // 自行车点
                openPage(BicycleListActivity.class);
                break;
            case 6: // 办卡网点
                openPage(CardListActivity.class);
                break;
            case 7: // 出行公告
                openPage(TravelNoticeActivity.class);
                break;
            case 8: // 服务热线
                // A confirm dialog comes first. HotlineDialogListener is attached to its positive
                // button, so cancelling does nothing further.
                ComAlertDialogFragment dialogFragment = ComAlertDialogFragment.newInstance("提示",
                        "您确认要拨打0123-45678吗？", "确认", "取消");
                dialogFragment.setPositiveListener(new HotlineDialogListener(this));
                // The dialog is tagged with this class's simple name in the fragment manager.
                dialogFragment.show(getFragmentManager(), CommonFragment.class.getSimpleName());
                break;
            case 9: // 专车线路
                openPage(SpecialTrainActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner view reference when the fragment is destroyed.
        banner = null;
    }

    //开始轮播
    @Override
    public void onResume() {
        // Auto-turning starts after super.onResume, at one page every 5000 ms. onPause stops it,
        // so the banner does not advance while the fragment is hidden.
        super.onResume();
        //开始自动翻页
        banner.startTurning(5000L);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        // Paired with startTurning in onResume, so every resume/pause cycle starts and stops
        // turning once.
        super.onPause();
        //停止自动翻页
        banner.stopTurning();
    }
}
