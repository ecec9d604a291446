/*
 * Opens TransitRouteMapActivity for one transfer route when its map button is tapped, passing the
 * route as the "TransitRoute" extra and starting from the adapter's activity.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.route.TransitRouteLine;

class RouteMapClickListener implements View.OnClickListener {
  final TransferRouteAdapter adapter;
  final TransitRouteLine route;

  RouteMapClickListener(TransferRouteAdapter adapter, TransitRouteLine route) {
    this.adapter = adapter;
    this.route = route;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(adapter.activity, TransitRouteMapActivity.class);

    intent.putExtra("TransitRoute", route);
    adapter.activity.startActivity(intent);
  }
}
