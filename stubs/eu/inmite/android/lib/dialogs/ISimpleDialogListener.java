// Stand-in for the styled-dialogs library's listener (the library is not served). A host (the
// dialog's target fragment, or else its activity) that implements it hears the positive button
// with the dialog's request code.
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode);
}
