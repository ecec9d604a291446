/*
 * Shows the news tab. Its two rows open the lost-and-found and system-message activities, and one
 * view is switched to software rendering during data setup.
 */
package com.alsatia.cxtz.ui.fragment.news;

import android.os.Bundle;
import android.view.View;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.news.LostFoundActivity;
import com.alsatia.cxtz.ui.activity.news.SystemMsgActivity;
import com.alsatia.cxtz.ui.fragment.BaseFragment;

public class NewsFragment extends BaseFragment implements View.OnClickListener {

    private View layerView;

    @Override
    protected void initView() {
        super.initView();
        layerView = rootView.findViewById(R.id.layer_view);
    }

    @Override
    protected void initData() {
        super.initData();
        // LAYER_TYPE_SOFTWARE makes this view render into an off-screen bitmap on the CPU instead
        // of through hardware acceleration. The null argument passes no Paint for the layer.
        layerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        rootView.findViewById(R.id.lost_and_found).setOnClickListener(this);
        rootView.findViewById(R.id.system_msg).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id reaches the default case and does nothing.
        switch (v.getId()) {
            case R.id.lost_and_found:
                openActivity(LostFoundActivity.class);
                break;
            case R.id.system_msg:
                openActivity(SystemMsgActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id is set in onCreate, the same way MyFragment sets its layout.
        setLayoutId(R.layout.fragment_news);
    }
}
