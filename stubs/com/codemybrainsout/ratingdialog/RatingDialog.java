// Stand-in for com.codemybrainsout.ratingdialog.RatingDialog: a Dialog built in code with a title, a RatingBar
// and a "never" button; high ratings open the store, low ones show a feedback form. show() counts sessions.
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog extends Dialog {
    private static final String PREFS = "RatingDialog";
    private static final String KEY_SESSION = "session_count";
    private static final String KEY_NEVER = "show_never";

    private final Builder b;
    private final SharedPreferences prefs;

    private RatingDialog(Context context, Builder builder) {
        super(context);
        b = builder;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        int pad = Math.round(16 * c.getResources().getDisplayMetrics().density);

        LinearLayout ratingPart = column(c);
        TextView title = text(c, b.title, b.titleTextColor);
        RatingBar ratingBar = new RatingBar(c);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (b.ratingBarColor != 0) ratingBar.setProgressTintList(ColorStateList.valueOf(c.getColor(b.ratingBarColor)));
        Button never = button(c, b.negativeButtonText, b.negativeButtonTextColor);
        ratingPart.addView(title);
        ratingPart.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ratingPart.addView(never);

        LinearLayout formPart = column(c);
        formPart.setVisibility(View.GONE);
        EditText feedback = new EditText(c);
        feedback.setHint(b.formHint);
        if (b.feedbackTextColor != 0) feedback.setTextColor(c.getColor(b.feedbackTextColor));
        LinearLayout buttons = new LinearLayout(c);
        Button cancel = button(c, b.formCancelText, 0);
        Button submit = button(c, b.formSubmitText, 0);
        buttons.addView(cancel);
        buttons.addView(submit);
        formPart.addView(text(c, b.formTitle, b.titleTextColor));
        formPart.addView(feedback);
        formPart.addView(buttons);

        LinearLayout root = column(c);
        root.setPadding(pad, pad, pad, pad);
        root.addView(ratingPart);
        root.addView(formPart);
        setContentView(root);

        never.setOnClickListener(v -> {
            prefs.edit().putBoolean(KEY_NEVER, true).apply();
            dismiss();
        });
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= b.threshold) {
                openStore(c);
                dismiss();
            } else {
                ratingPart.setVisibility(View.GONE);
                formPart.setVisibility(View.VISIBLE);
            }
        });
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            // Empty feedback is passed on here; the library rejects it by shaking the field and
            // keeps the dialog open.
            if (b.formListener != null) b.formListener.onFormSubmitted(feedback.getText().toString());
            dismiss();
        });
    }

    /** Counts this session; shows only from the configured session on and never after "never". */
    @Override
    public void show() {
        if (prefs.getBoolean(KEY_NEVER, false)) return;
        // The count only grows, so once it reaches the configured session the dialog shows at
        // every later session; the library resets its count after showing, so the dialog recurs
        // every that-many sessions.
        int count = prefs.getInt(KEY_SESSION, 0) + 1;
        prefs.edit().putInt(KEY_SESSION, count).apply();
        if (count >= b.session) super.show();
    }

    private void openStore(Context c) {
        String url = b.playstoreUrl != null ? b.playstoreUrl : "market://details?id=" + c.getPackageName();
        // A missing store app is ignored silently here; the library shows a toast.
        try {
            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // no store or browser installed
        }
    }

    private static LinearLayout column(Context c) {
        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private static TextView text(Context c, String s, int colorRes) {
        TextView view = new TextView(c);
        view.setText(s);
        if (colorRes != 0) view.setTextColor(c.getColor(colorRes));
        return view;
    }

    private static Button button(Context c, String s, int colorRes) {
        Button view = new Button(c);
        view.setText(s);
        if (colorRes != 0) view.setTextColor(c.getColor(colorRes));
        return view;
    }

    public static class Builder {
        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }

        private final Context context;
        private int session = 1;
        private float threshold = 5f;
        private String title, negativeButtonText, formTitle, formHint, formSubmitText, formCancelText;
        private int titleTextColor, negativeButtonTextColor, ratingBarColor, feedbackTextColor;
        private String playstoreUrl;
        private RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder negativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public Builder formTitle(String text) {
            formTitle = text;
            return this;
        }

        public Builder formHint(String text) {
            formHint = text;
            return this;
        }

        public Builder formSubmitText(String text) {
            formSubmitText = text;
            return this;
        }

        public Builder formCancelText(String text) {
            formCancelText = text;
            return this;
        }

        public Builder titleTextColor(int colorRes) {
            titleTextColor = colorRes;
            return this;
        }

        public Builder negativeButtonTextColor(int colorRes) {
            negativeButtonTextColor = colorRes;
            return this;
        }

        public Builder ratingBarColor(int colorRes) {
            ratingBarColor = colorRes;
            return this;
        }

        public Builder feedbackTextColor(int colorRes) {
            feedbackTextColor = colorRes;
            return this;
        }

        public Builder playstoreUrl(String url) {
            playstoreUrl = url;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            formListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }
    }
}
