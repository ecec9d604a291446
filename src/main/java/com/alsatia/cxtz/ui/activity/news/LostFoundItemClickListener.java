/*
 * Opens the tapped lost-and-found entry in WebViewActivity, using the item's own title. The detail
 * URL is the lostPropertyInfo address, a slash and the item id.
 */
package com.alsatia.cxtz.ui.activity.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alsatia.cxtz.bean.news.LostFoundBean;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.WebViewActivity;

/**
 * Description: 失物招领
 */
class LostFoundItemClickListener implements AdapterView.OnItemClickListener {
    private final LostFoundActivity activity;

    LostFoundItemClickListener(LostFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LostFoundBean item = (LostFoundBean) parent.getAdapter().getItem(position);
        // Nothing is opened when the adapter gives no item for the tapped position.
        if (item != null) {
            Intent intent = new Intent(activity.self, WebViewActivity.class);
            intent.putExtra("title", item.title);
            intent.putExtra("url", SmsUrl.buildUrl("lostPropertyInfo") + "/" + item.id);
            activity.startActivity(intent);
        }
    }
}
