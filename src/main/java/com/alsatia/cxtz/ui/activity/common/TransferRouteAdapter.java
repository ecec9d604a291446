/*
 * Binds transit route results for BTransferTabActivity into list rows. Each row shows the fixed
 * start and end names, a heading built from the activity's vehicle description, a summary line,
 * and a numbered list of step instructions. The row's map button gets a RouteMapClickListener
 * carrying that row's route. Views are looked up through ViewHolder on the convertView passed in.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.tonghz.android.adapter.CommonAdapter;
import com.tonghz.android.adapter.ViewHolder;
import com.alsatia.cxtz.R;

import java.util.List;

class TransferRouteAdapter extends CommonAdapter<TransitRouteLine> {
  final BTransferTabActivity activity;
  final String startName;
  final String endName;

  TransferRouteAdapter(BTransferTabActivity activity, Context context, String startName,
      String endName) {
    super(context);
    this.activity = activity;
    this.startName = startName;
    this.endName = endName;
  }

  @Override public int getLayoutId() {
    return R.layout.item_list_transfer_result;
  }

  @Override public View getItemView(final int position, View convertView, ViewGroup parent) {
    final TransitRouteLine item = getItem(position);

    TextView routeType = (TextView) ViewHolder.get(convertView, R.id.routeType);
    TextView routeTarget = (TextView) ViewHolder.get(convertView, R.id.routeTarget);

    TextView start = (TextView) ViewHolder.get(convertView, R.id.startStation);
    TextView end = (TextView) ViewHolder.get(convertView, R.id.endStation);

    start.setText(startName);
    end.setText(endName);

    // The heading uses the raw position, so position 2 gives the prefix 方案2.
    routeType.setText("方案" + position + "：" + activity.describeVehicles(item.getAllStep()));
    routeTarget.setText(activity.formatLineSummary(item));

    TextView stepDetail = (TextView) ViewHolder.get(convertView, R.id.stepDetail);
    StringBuffer msg = new StringBuffer();
    List<TransitRouteLine.TransitStep> allStep = item.getAllStep();
    // A null or empty step list leaves the detail text empty.
    if (allStep != null && !allStep.isEmpty()) {
      for (int i = 0; i < allStep.size(); i++) {
        TransitRouteLine.TransitStep step = allStep.get(i);
        System.out.println(step);
        msg.append(i).append(")").append(step.getInstructions());
        // A newline goes only between steps: the steps "Walk" and "Bus 5" give "0)Walk\n1)Bus 5".
        if (i != allStep.size() - 1) {
          msg.append("\n");
        }
      }
    }
    stepDetail.setText(msg.toString());

    // Set on every bind because a recycled row must open the route it now shows, not an earlier
    // one.
    ViewHolder.get(convertView, R.id.routeMap)
        .setOnClickListener(new RouteMapClickListener(this, item));
    return convertView;
  }
}
