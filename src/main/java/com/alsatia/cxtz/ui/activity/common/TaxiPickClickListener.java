/*
 * Starts TransitPoiPickActivity for a result under request code 1, with pick-node type 2 and an
 * empty starting address, so the chosen place returns to TaxiActivity.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Intent;
import android.view.View;

class TaxiPickClickListener implements View.OnClickListener {
  final TaxiActivity activity;

  TaxiPickClickListener(TaxiActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(activity.self, TransitPoiPickActivity.class);
    intent.putExtra("extra_type_pick_node", 2);
    intent.putExtra("extra_address", "");
    activity.startActivityForResult(intent, 1);
  }
}
