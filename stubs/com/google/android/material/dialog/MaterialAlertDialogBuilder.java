// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder: collects the settings and
// shows them in the androidx AlertDialog stand-in.
package com.google.android.material.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Does not extend AlertDialog.Builder and has no create(); show() alone yields the dialog.
 */
public class MaterialAlertDialogBuilder {
    private final Context context;
    private final int themeResId;
    private CharSequence title, message, positiveText, negativeText;
    private DialogInterface.OnClickListener positiveListener, negativeListener;
    private boolean cancelable = true;

    public MaterialAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    public MaterialAlertDialogBuilder(Context context, int themeResId) {
        this.context = context;
        // A 0 is passed on as is, where the library resolves a Material dialog theme.
        this.themeResId = themeResId;
    }

    public MaterialAlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MaterialAlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public MaterialAlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MaterialAlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public MaterialAlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** Creates the dialog from the settings, shows it and returns it. */
    public AlertDialog show() {
        AlertDialog dialog = new AlertDialog(context, themeResId);
        if (title != null) dialog.setTitle(title);
        if (message != null) dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        if (positiveText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        if (negativeText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        dialog.show();
        return dialog;
    }
}
