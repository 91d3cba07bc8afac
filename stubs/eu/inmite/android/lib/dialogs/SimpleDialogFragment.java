// Stand-in for the styled-dialogs library's simple dialog (the library is not served): a support
// DialogFragment with title, message and up to two buttons, built through createBuilder(). The
// positive button calls onPositiveButtonClicked(request code) on the target fragment, or else on
// the activity, when it implements ISimpleDialogListener; either button closes the dialog.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class SimpleDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE_BUTTON = "positive_button";
    private static final String ARG_NEGATIVE_BUTTON = "negative_button";

    Fragment target;

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getCharSequence(ARG_TITLE));
        builder.setMessage(args.getCharSequence(ARG_MESSAGE));
        if (args.getCharSequence(ARG_POSITIVE_BUTTON) != null) {
            builder.setPositiveButton(args.getCharSequence(ARG_POSITIVE_BUTTON), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISimpleDialogListener listener = getDialogListener();
                    if (listener != null) {
                        listener.onPositiveButtonClicked(args.getInt(BaseDialogBuilder.ARG_REQUEST_CODE));
                    }
                }
            });
        }
        if (args.getCharSequence(ARG_NEGATIVE_BUTTON) != null) {
            // The negative button here only closes the dialog and tells no listener, whereas the
            // library's listener also hears the negative button with the request code.
            builder.setNegativeButton(args.getCharSequence(ARG_NEGATIVE_BUTTON), null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(args.getBoolean(BaseDialogBuilder.ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    private ISimpleDialogListener getDialogListener() {
        if (target instanceof ISimpleDialogListener) {
            return (ISimpleDialogListener) target;
        }
        if (getActivity() instanceof ISimpleDialogListener) {
            return (ISimpleDialogListener) getActivity();
        }
        return null;
    }

    public static class SimpleDialogBuilder extends BaseDialogBuilder<SimpleDialogBuilder> {

        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveButtonText;
        private CharSequence negativeButtonText;

        SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, "simple_dialog");
        }

        public SimpleDialogBuilder setTitle(int titleResId) {
            this.title = context.getString(titleResId);
            return this;
        }

        public SimpleDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public SimpleDialogBuilder setMessage(int messageResId) {
            this.message = context.getString(messageResId);
            return this;
        }

        public SimpleDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(int textResId) {
            this.positiveButtonText = context.getString(textResId);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(int textResId) {
            this.negativeButtonText = context.getString(textResId);
            return this;
        }

        @Override
        SimpleDialogBuilder self() {
            return this;
        }

        @Override
        DialogFragment create(Bundle args) {
            args.putCharSequence(ARG_TITLE, title);
            args.putCharSequence(ARG_MESSAGE, message);
            args.putCharSequence(ARG_POSITIVE_BUTTON, positiveButtonText);
            args.putCharSequence(ARG_NEGATIVE_BUTTON, negativeButtonText);
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            // The target is kept in a plain field rather than set through setTargetFragment as the
            // library does, so a dialog recreated by the fragment manager has no target and
            // reports only to its activity.
            dialog.target = targetFragment;
            return dialog;
        }
    }
}
