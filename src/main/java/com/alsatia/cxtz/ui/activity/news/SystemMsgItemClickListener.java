/*
 * Opens the tapped system message in WebViewActivity. The detail URL is the sysSmsInfo address, a
 * slash and the item id.
 */
package com.alsatia.cxtz.ui.activity.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.bean.news.SystemMsgBean;
import com.alsatia.cxtz.protocol.SmsUrl;
import com.alsatia.cxtz.ui.activity.WebViewActivity;

/**
 * Description: 系统消息
 */
class SystemMsgItemClickListener implements AdapterView.OnItemClickListener {
    private final SystemMsgActivity activity;

    SystemMsgItemClickListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SystemMsgBean item = (SystemMsgBean) parent.getAdapter().getItem(position);
        // Nothing is opened when the adapter gives no item for the tapped position.
        if (item != null) {
            Intent intent = new Intent(activity.self, WebViewActivity.class);
            // Unlike the lost-and-found screen, every message gets the screen's fixed title string
            // rather than a title of its own.
            intent.putExtra("title", activity.getString(R.string.title_sysmsg_activity));
            intent.putExtra("url", SmsUrl.buildUrl("sysSmsInfo") + "/" + item.id);
            activity.startActivity(intent);
        }
    }
}
