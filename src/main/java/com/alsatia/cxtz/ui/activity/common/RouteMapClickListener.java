package com.alsatia.cxtz.ui.activity.common;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

class RouteMapClickListener implements View.OnClickListener {
  final TransferRouteAdapter adapter;
  final TransitRouteLine route;

  RouteMapClickListener(TransferRouteAdapter adapter, TransitRouteLine route) {
    this.adapter = adapter;
    this.route = route;
  }

  @Override public void onClick(View v) {

    Intent intent = new Intent(adapter.activity, TransitRouteMapActivity.class);

    List<TransitRouteLine.TransitStep> allStep = route.getAllStep();
    if (allStep != null && !allStep.isEmpty()) {
      for (TransitRouteLine.TransitStep step : allStep) {
        // The way points are read but not used.
        step.getWayPoints();
      }
    }

    intent.putExtra("TransitRoute", route);
    adapter.activity.startActivity(intent);
  }
}
