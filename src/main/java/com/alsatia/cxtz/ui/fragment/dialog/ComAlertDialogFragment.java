/*
 * Builds a title, message and two-button alert from four strings stored in the arguments Bundle.
 * Either button uses a listener set through its setter, or, if none was set, a default that only
 * dismisses the dialog. Setters must be called before the dialog is created, because
 * onCreateDialog reads the listeners once.
 */
package com.alsatia.cxtz.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ComAlertDialogFragment extends DialogFragment {

    /**
     * Null until a setter or the matching getter fills it; the listeners are not kept in the
     * Bundle.
     */
    private DialogInterface.OnClickListener positiveListener, negativeListener;

    public static ComAlertDialogFragment newInstance(String title, String message,
                                                     String positiveText, String negativeText) {
        ComAlertDialogFragment fragment = new ComAlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("positiveText", positiveText);
        bundle.putString("negativeText", negativeText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getArguments().getString("title"));
        builder.setMessage(getArguments().getString("message"));
        // Goes through the getter rather than the field, so an unset listener becomes the
        // dismiss-only default.
        builder.setPositiveButton(getArguments().getString("positiveText"), getPositiveListener());
        builder.setNegativeButton(getArguments().getString("negativeText"), getNegativeListener());
        return builder.create();
    }

    public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public DialogInterface.OnClickListener getPositiveListener() {
        // Created once and cached, so repeated calls return the same default instance.
        if(positiveListener == null) {
            positiveListener = new PositiveDismissListener(this);
        }
        return positiveListener;
    }

    public DialogInterface.OnClickListener getNegativeListener() {
        if(negativeListener == null) {
            negativeListener = new NegativeDismissListener(this);
        }
        return negativeListener;
    }
}
