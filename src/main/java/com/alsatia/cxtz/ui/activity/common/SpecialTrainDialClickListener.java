/*
 * On tap, asks the user to confirm calling the customer-service number taken from the string
 * resources. The dialog's confirm button runs SpecialTrainDialConfirmListener, and the dialog is
 * shown under the activity's simple class name as its tag.
 */
package com.alsatia.cxtz.ui.activity.common;

import android.view.View;

import com.alsatia.cxtz.R;
import com.alsatia.cxtz.ui.fragment.dialog.ComAlertDialogFragment;

class SpecialTrainDialClickListener implements View.OnClickListener {
  final SpecialTrainActivity activity;

  SpecialTrainDialClickListener(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    ComAlertDialogFragment dialogFragment =
        ComAlertDialogFragment.newInstance("提示", "您确认要拨打" + activity.getString(R.string.sms_customer_service_number) + "吗？",
            "确认", "取消");
    dialogFragment.setPositiveListener(new SpecialTrainDialConfirmListener(this));
    dialogFragment.show(activity.getSupportFragmentManager(), SpecialTrainActivity.class.getSimpleName());
  }

}
