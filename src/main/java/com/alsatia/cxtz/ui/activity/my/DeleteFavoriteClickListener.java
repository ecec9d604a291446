/*
 * Click handler for a favorite row's delete button. It posts the row bean's id to the
 * delBusFavorite endpoint and passes the reply to DeleteFavoriteCallback, which reads this
 * listener's adapter, bean and view.
 */
package com.alsatia.cxtz.ui.activity.my;

import android.view.View;

import com.tonghz.android.net.http.RequestManager;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.bean.my.FavoriteBusBean;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

class DeleteFavoriteClickListener implements View.OnClickListener {

    final FavoriteBusAdapter adapter;
    final FavoriteBusBean bean;
    final int position;
    final View view;

    DeleteFavoriteClickListener(FavoriteBusAdapter adapter, FavoriteBusBean bean, int position, View view) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Request request = NoHttp.createStringRequest(SmsUrl.buildUrl("delBusFavorite"), RequestMethod.POST);
        request.add("id", bean.id);
        // Passing this listener to the callback keeps the adapter, bean and row view it needs
        // reachable when the reply arrives.
        RequestManager.getInstance().add(adapter.context, 136, request, new DeleteFavoriteCallback(this), false, false);
    }
}
