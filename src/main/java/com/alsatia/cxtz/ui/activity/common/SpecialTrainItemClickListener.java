/*
 * Opens WebViewActivity for a tapped special-bus line, passing a fixed title and the line's url.
 * The item is read from the adapter view at the tapped position.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alsatia.cxtz.bean.common.SpecialTrainBean;
import com.alsatia.cxtz.ui.activity.WebViewActivity;

class SpecialTrainItemClickListener implements AdapterView.OnItemClickListener {
  final SpecialTrainActivity activity;

  SpecialTrainItemClickListener(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SpecialTrainBean item = (SpecialTrainBean) parent.getItemAtPosition(position);
    // A null item at the tapped position opens nothing.
    if (item != null) {
      Intent intent = new Intent(activity.self, WebViewActivity.class);
      intent.putExtra("title", "专车线路");
      intent.putExtra("url", item.url);
      activity.startActivity(intent);
    }
  }
}
