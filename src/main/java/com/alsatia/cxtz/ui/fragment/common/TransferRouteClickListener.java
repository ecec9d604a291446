/*
 * Starts a transfer route search: it checks that a start point, either a chosen one or the current
 * location, and a destination exist, builds PlanNodes from their coordinates, and opens
 * BTransferTabActivity with both nodes and their address strings.
 */
package com.alsatia.cxtz.ui.fragment.common;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.search.route.PlanNode;
import com.tonghz.android.widgets.ToastUtils;
import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.activity.common.BTransferTabActivity;

/**
 * 换乘查询按钮事件监听器
 *
 */
class TransferRouteClickListener implements View.OnClickListener {

    final TransferFragment transferFragment;

    TransferRouteClickListener(TransferFragment transferFragment) {
        this.transferFragment = transferFragment;
    }

    @Override
    public void onClick(View v) {
        // The start counts as missing only when both the chosen start and the current location are
        // null; either one is enough to go on.
        if (transferFragment.fromLocation == null && transferFragment.currentLocation == null) {
            // 提示选择起始位置
            ToastUtils.show(transferFragment.getContext(), R.string.tip_select_address);
            return;
        }
        if (transferFragment.toLocation == null) {
            // 提示选择目的地位置
            ToastUtils.show(transferFragment.getContext(), R.string.tip_select_end_location);
            return;
        }

        // A chosen start wins over the current location; e.g. with fromLocation set,
        // currentLocation is ignored even if present, and the same choice is made again for
        // StartAddress.
        PlanNode startNode = PlanNode.withLocation(transferFragment.fromLocation == null ? transferFragment.currentLocation.getLatLng() : transferFragment.fromLocation.getLatLng());
        PlanNode endNode = PlanNode.withLocation(transferFragment.toLocation.getLatLng());

        Intent intent = new Intent(transferFragment.getContext(), BTransferTabActivity.class);
        intent.putExtra("StartNode", startNode);
        intent.putExtra("EndNode", endNode);
        intent.putExtra("StartAddress", transferFragment.fromLocation == null ? transferFragment.currentLocation.getAddress() : transferFragment.fromLocation.getAddress());
        intent.putExtra("EndAddress", transferFragment.toLocation.getAddress());
        transferFragment.startActivity(intent);

    }
}
