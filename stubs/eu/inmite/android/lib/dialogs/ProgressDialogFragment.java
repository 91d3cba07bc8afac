// Stand-in for the styled-dialogs library's progress dialog (the library is not served): a
// support DialogFragment showing a spinner and a message, built through createBuilder().
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ProgressDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";

    public static ProgressDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ProgressDialogBuilder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Uses the platform ProgressDialog, where the library's progress dialog lays out its own
        // styled view with a spinner and the message.
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(args.getCharSequence(ARG_MESSAGE));
        dialog.setCanceledOnTouchOutside(args.getBoolean(BaseDialogBuilder.ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    public static class ProgressDialogBuilder extends BaseDialogBuilder<ProgressDialogBuilder> {

        private CharSequence message;

        ProgressDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, "progress_dialog");
        }

        public ProgressDialogBuilder setMessage(int messageResId) {
            this.message = context.getString(messageResId);
            return this;
        }

        public ProgressDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        @Override
        ProgressDialogBuilder self() {
            return this;
        }

        @Override
        DialogFragment create(Bundle args) {
            args.putCharSequence(ARG_MESSAGE, message);
            return new ProgressDialogFragment();
        }
    }
}
