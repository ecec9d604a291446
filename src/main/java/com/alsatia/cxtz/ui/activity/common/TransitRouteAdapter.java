/*
 * List adapter that turns each transit route plan into one row. A row shows a title naming the
 * plan's first and last nodes, distance over duration, the user's start and end addresses, and a
 * numbered list of step instructions. The two addresses are the same for every row and come from
 * the constructor; everything else is read from the route line at that position.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.tonghz.android.adapter.BaseListAdapter;
import com.tonghz.android.adapter.ViewHolder;
import com.alsatia.cxtz.R;

import java.util.List;

class TransitRouteAdapter extends BaseListAdapter<TransitRouteLine> {

    final TransitRoutesShowActivity activity;

    /**
     * These are the addresses from the launching screen, shown as given on every row instead of
     * the route's own node titles.
     */
    final String startAddress;
    final String endAddress;

    TransitRouteAdapter(TransitRoutesShowActivity activity, Context context, String startAddress, String endAddress) {
        super(context);
        this.activity = activity;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_item_route_choose;
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        TransitRouteLine route = getItem(position);

        TextView routeTitleView = (TextView) ViewHolder.get(view, R.id.route_title);
        TextView distanceView = (TextView) ViewHolder.get(view, R.id.distance);
        TextView startPointView = (TextView) ViewHolder.get(view, R.id.start);
        TextView endPointView = (TextView) ViewHolder.get(view, R.id.end);

        RouteNode startNode = route.getStarting();
        RouteNode terminalNode = route.getTerminal();
        startPointView.setText(startAddress);
        endPointView.setText(endAddress);
        // Plans are numbered by list position, so the first row's title begins with 方案0.
        routeTitleView.setText("方案" + position + "：" +
                startNode.getTitle() + "->" + terminalNode.getTitle());
        // The raw numbers are joined by a slash with no units; for example, 8500 and 2400 give
        // "8500/2400".
        distanceView.setText(route.getDistance() + "/" + route.getDuration());

        TextView planDetailView = (TextView) ViewHolder.get(view, R.id.plan_detail);
        // A new buffer is built on every bind, so a recycled row never keeps the previous route's
        // steps.
        StringBuffer planDetailBuf = new StringBuffer();
        List<TransitStep> steps = route.getAllStep();
        // A route with no steps, or a null step list, leaves the detail text empty.
        if (steps != null && !steps.isEmpty()) {
            for (int i = 0; i < steps.size(); i++) {
                TransitStep step = steps.get(i);
                System.out.println(step);
                // Each line has the form "index)instructions" with indexes from 0; three steps
                // give "0)a", "1)b", "2)c" joined by newlines, with no newline after the last one.
                planDetailBuf.append(i).append(")").append(step.getInstructions());
                // 换行
                if (i != steps.size() - 1) {
                    planDetailBuf.append("\n");
                }
            }
        }
        planDetailView.setText(planDetailBuf.toString());

        return view;
    }
}
