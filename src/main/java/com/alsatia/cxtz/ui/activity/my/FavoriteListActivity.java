/*
 * Shows the user's favourite bus list in a pull-to-refresh list that can be pulled from either
 * end. Each loadData call posts one page request with the stored user id, ListBaseActivity's
 * pageNumber and a page size of 20. FavoriteListCallback receives the reply with this activity,
 * which exposes favoriteAdapter to it.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tonghz.android.net.http.RequestManager;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.helper.Preferences;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.ListBaseActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

/**
 * 我的收藏列表
 */
public class FavoriteListActivity extends ListBaseActivity {

    /**
     * Package-visible so FavoriteListCallback, which gets this activity, can reach the adapter.
     */
    FavoriteBusAdapter favoriteAdapter;

    /**
     * 执行数据初始化操作
     */
    @Override
    protected void initData() {
        setTitleResId(R.string.title_my_favorite_list);
        setupNavigation();
        favoriteAdapter = new FavoriteBusAdapter(this);
        listView.setAdapter(favoriteAdapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * 创建Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);
    }

    @Override
    protected void loadData() {
        Request request = NoHttp.createStringRequest(SmsUrl.buildUrl("busFavoList"), RequestMethod.POST);
        // Uses an empty-string default, so with no stored id an empty userid is posted rather than
        // null.
        request.add("userid", Preferences.getInstance(this).getString("userId", ""));
        // String concatenation turns the int into text; for example, page 3 is posted as "3".
        request.add("page", "" + pageNumber);
        request.add("pageSize", "" + 20);
        RequestManager.getInstance().add(this, 136, request, new FavoriteListCallback(this), true, true);
    }

}
