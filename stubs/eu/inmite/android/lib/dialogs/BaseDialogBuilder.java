// Stand-in for the styled-dialogs library's builder base (the library is not served): what every
// dialog builder sets (cancelable, cancelable on touch outside, request code, target fragment)
// and show(), which adds the dialog to the fragment manager and returns it.
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {

    static final String ARG_REQUEST_CODE = "request_code";
    static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";

    final Context context;
    private final FragmentManager fragmentManager;
    private final String tag;
    Fragment targetFragment;
    private int requestCode;
    private boolean cancelable = true;
    private boolean cancelableOnTouchOutside = true;

    BaseDialogBuilder(Context context, FragmentManager fragmentManager, String tag) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.tag = tag;
    }

    abstract T self();

    /** Makes the dialog and puts its own arguments into args. */
    abstract DialogFragment create(Bundle args);

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public T setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
        return self();
    }

    public T setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return self();
    }

    public T setTargetFragment(Fragment fragment, int requestCode) {
        this.targetFragment = fragment;
        this.requestCode = requestCode;
        return self();
    }

    public DialogFragment show() {
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
        DialogFragment dialog = create(args);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, tag);
        return dialog;
    }
}
