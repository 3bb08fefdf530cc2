/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores an
 * action number and a target object, and onClick casts the target to whatever type that action
 * works on before acting on it. The handlers page through intro screens, forward list-row clicks
 * to adapter callbacks, open or dismiss dialogs, check and save a per-app daily limit through
 * Room, open web pages and other intents, pick a premium plan, and remove overlay windows held in
 * static fields of BlockOverlayManager. Between clicks, the only shared state is those static
 * overlay fields, the CommonUtils and RedGSharePref singletons, and the database. Each action must
 * be paired with a target of the matching type, or the cast in onClick throws ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import io.dalberia.RedGReduceGaming.R;
import io.dalberia.RedGReduceGaming.activities.IntroLimitPermissionActivity;
import io.dalberia.RedGReduceGaming.activities.WebViewActivity;
import io.dalberia.RedGReduceGaming.database.AppDatabase;
import io.dalberia.RedGReduceGaming.database.entities.AppWiseSpent;
import io.dalberia.RedGReduceGaming.utils.NonSwipeableViewPager;
import io.dalberia.RedGReduceGaming.utils.RedGSharePref;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


import app.ViewIds;
import app.accessibility.AcceptTermsFragment;
import app.accessibility.AppListFragment;
import app.accessibility.AppSettingsFragment;
import app.accessibility.PremiumFragment;
import app.adapter.AllAppsAdapter;
import app.adapter.GameAppsAdapter;
import app.overlay.CommonUtils;
import app.overlay.block.BlockOverlayManager;
import app.spent.dao.AppWiseSpentDao;
import app.timer.dialog.AppIntroOneTimeDialog;
import app.timer.dialog.AppListPremiumMessageDialog;
import app.timer.dialog.ChangeSizeOfTheTimerDialog;
import app.timer.dialog.SetHoursMinutesDialog;
import app.timer.dialog.TimeLimitDialog;
import app.timer.dialog.TimerFormatDialog;
import app.timer.dialog.TimerTransparencyDialog;
import app.timer.dialog.WhyNotFreeDialog;

import org.joda.time.LocalDate;

import splitties.init.AppCtxKt;

// Shared click listener; the action index selects which handler runs on the target.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 through 28 are handled; any other value reaches the
     * default branch, where throw null raises a NullPointerException.
     */
    public final int action;
    /**
     * Stored as Object and cast differently by each action. Action 28 checks it for null, but most
     * other actions dereference it directly, so a null target there fails on the click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The clicked view is never read; the outcome depends only on the two fields.
        switch (action) {
            case 0:
                // Action 0 walks the three-page intro pager. Page 0 moves to page 1 only once the
                // terms are approved. Page 1 needs a nonzero daily usage limit before moving to
                // page 2. Page 2 opens the main activity. Any other page index falls through and
                // does nothing.
                NonSwipeableViewPager viewPagerIntro = (NonSwipeableViewPager) ((IntroLimitPermissionActivity) target).findCachedView(ViewIds.viewPagerIntro);
                Intrinsics.checkExpressionValueIsNotNull(viewPagerIntro, "viewPagerIntro");
                int currentItem = viewPagerIntro.getCurrentItem();
                if (currentItem != 0) {
                    if (currentItem != 1) {
                        if (currentItem == 2) {
                            MaterialButton btnNext = (MaterialButton) ((IntroLimitPermissionActivity) target).findCachedView(ViewIds.btnNext);
                            Intrinsics.checkExpressionValueIsNotNull(btnNext, "btnNext");
                            btnNext.setText(((IntroLimitPermissionActivity) target).getString(R.string.Finish));
                            CommonUtils commonUtils = CommonUtils.INSTANCE;
                            Context context = ((IntroLimitPermissionActivity) target).context;
                            if (context != null) {
                                commonUtils.openMainActivity(context);
                                return;
                            }
                            // Reached only when the activity's context field is null. throwNpe
                            // always throws, so the throw null that follows just ends the branch.
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else if (CommonUtils.INSTANCE.getDailyUsageLimit() == 0) {
                        IntroLimitPermissionActivity introLimitPermissionActivity = (IntroLimitPermissionActivity) target;
                        String string = introLimitPermissionActivity.getString(R.string.please_select_hours_limit);
                        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.please_select_hours_limit)");
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(introLimitPermissionActivity, string, 0).show();
                        return;
                    } else {
                        NonSwipeableViewPager viewPagerIntro2 = (NonSwipeableViewPager) ((IntroLimitPermissionActivity) target).findCachedView(ViewIds.viewPagerIntro);
                        Intrinsics.checkExpressionValueIsNotNull(viewPagerIntro2, "viewPagerIntro");
                        viewPagerIntro2.setCurrentItem(2);
                        MaterialButton btnNext2 = (MaterialButton) ((IntroLimitPermissionActivity) target).findCachedView(ViewIds.btnNext);
                        Intrinsics.checkExpressionValueIsNotNull(btnNext2, "btnNext");
                        btnNext2.setText(((IntroLimitPermissionActivity) target).getString(R.string.Finish));
                        return;
                    }
                } else {
                    // The pager is swipe-locked, so this check is what keeps the user on page 0
                    // until the terms flag is set.
                    if (RedGSharePref.INSTANCE.isTermsApprove()) {
                        NonSwipeableViewPager viewPagerIntro3 = (NonSwipeableViewPager) ((IntroLimitPermissionActivity) target).findCachedView(ViewIds.viewPagerIntro);
                        Intrinsics.checkExpressionValueIsNotNull(viewPagerIntro3, "viewPagerIntro");
                        viewPagerIntro3.setCurrentItem(1);
                    } else {
                        IntroLimitPermissionActivity introLimitPermissionActivity2 = (IntroLimitPermissionActivity) target;
                        String string2 = introLimitPermissionActivity2.getString(R.string.please_approve_terms);
                        Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.please_approve_terms)");
                        Toast.makeText(introLimitPermissionActivity2, string2, 0).show();
                    }
                    // Runs whether or not the page changed, so the button reads Next on page 0 and
                    // after moving to page 1.
                    MaterialButton btnNext3 = (MaterialButton) ((IntroLimitPermissionActivity) target).findCachedView(ViewIds.btnNext);
                    Intrinsics.checkExpressionValueIsNotNull(btnNext3, "btnNext");
                    btnNext3.setText(((IntroLimitPermissionActivity) target).getString(R.string.Next));
                }
                return;
            case 1:
                // Action 1 passes the row's item and its adapter position to the limit callback
                // when one is set. It then always calls onRefreshListener, which is not
                // null-checked and so must be set.
                GameAppsAdapter.GameAppViewHolder gameAppViewHolder = (GameAppsAdapter.GameAppViewHolder) target;
                GameAppsAdapter gameAppsAdapter = gameAppViewHolder.adapter;
                Function2 limitListener = gameAppsAdapter.onLimitSetListener;
                if (limitListener != null) {
                    // The holder must still be bound. Otherwise getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1), and the list lookup throws.
                    Unit result = (Unit) limitListener.invoke(gameAppsAdapter.gameAppList.get(gameAppViewHolder.getAdapterPosition()), Integer.valueOf(((GameAppsAdapter.GameAppViewHolder) target).getAdapterPosition()));
                }
                ((GameAppsAdapter.GameAppViewHolder) target).adapter.onRefreshListener.invoke();
                return;
            case 2:
                // Action 2 forwards the row and its position to the cancel callback only. Unlike
                // actions 1 and 3, it triggers no refresh.
                GameAppsAdapter.GameAppViewHolder gameAppViewHolder2 = (GameAppsAdapter.GameAppViewHolder) target;
                GameAppsAdapter gameAppsAdapter2 = gameAppViewHolder2.adapter;
                Function2 cancelListener = gameAppsAdapter2.onCancelListener;
                if (cancelListener != null) {
                    Unit result2 = (Unit) cancelListener.invoke(gameAppsAdapter2.gameAppList.get(gameAppViewHolder2.getAdapterPosition()), Integer.valueOf(((GameAppsAdapter.GameAppViewHolder) target).getAdapterPosition()));
                    return;
                }
                return;
            case 3:
                // Action 3 does the same for the all-apps list, using its own item list and
                // callback, and then always refreshes.
                AllAppsAdapter.AllAppViewHolder allAppViewHolder = (AllAppsAdapter.AllAppViewHolder) target;
                AllAppsAdapter allAppsAdapter = allAppViewHolder.adapter;
                Function2 itemClickListener = allAppsAdapter.onItemClickListener;
                if (itemClickListener != null) {
                    Unit result3 = (Unit) itemClickListener.invoke(allAppsAdapter.allAppList.get(allAppViewHolder.getAdapterPosition()), Integer.valueOf(((AllAppsAdapter.AllAppViewHolder) target).getAdapterPosition()));
                }
                ((AllAppsAdapter.AllAppViewHolder) target).adapter.onRefreshListener.invoke();
                return;
            // Action 4 closes the premium message dialog that action 15 opens as non-cancelable.
            case 4:
                ((AppListPremiumMessageDialog) target).dismiss();
                return;
            case 5:
                // Action 5 uses the button's current label as the step marker of this two-step
                // dialog. Next moves to the second step, OK dismisses, and any other label does
                // nothing.
                Button button = (MaterialButton) ((AppIntroOneTimeDialog) target).findViewById(ViewIds.btnNext);
                Intrinsics.checkExpressionValueIsNotNull(button, "btnNext");
                CharSequence text = button.getText();
                // The label is compared with the localized resource string, so the text set on
                // this button must come from the same resources for the steps to advance.
                if (Intrinsics.areEqual(text, ((AppIntroOneTimeDialog) target).getContext().getString(R.string.Next))) {
                    CommonUtils commonUtils2 = CommonUtils.INSTANCE;
                    LinearLayout linearLayout = (LinearLayout) ((AppIntroOneTimeDialog) target).findViewById(ViewIds.layoutDots);
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "layoutDots");
                    Context context2 = ((AppIntroOneTimeDialog) target).getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context2, "context");
                    commonUtils2.setupPageIndicator(linearLayout, 1, 2, context2);
                    Button button2 = (MaterialButton) ((AppIntroOneTimeDialog) target).findViewById(ViewIds.btnNext);
                    Intrinsics.checkExpressionValueIsNotNull(button2, "btnNext");
                    button2.setText(((AppIntroOneTimeDialog) target).getContext().getString(R.string.OK));
                    Context context3 = ((AppIntroOneTimeDialog) target).getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context3, "context");
                    // The second-step picture is decoded in full from resources each time, then
                    // scaled before it is shown.
                    Bitmap image = BitmapFactory.decodeResource(context3.getResources(), R.drawable.blockscreen_image);
                    Intrinsics.checkExpressionValueIsNotNull(image, "image");
                    // Width is fixed at 512 and height keeps the aspect ratio. For example, a
                    // 1024×768 image gives 512 / 1024 × 768 = 384, so the result is 512×384. Any
                    // fraction is cut off by the int cast.
                    double height = (double) image.getHeight();
                    double targetWidth = (double) 512;
                    double width = (double) image.getWidth();
                    double scaledHeight = (targetWidth / width) * height;
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, 512, (int) scaledHeight, true);
                    ((ImageView) ((AppIntroOneTimeDialog) target).findViewById(ViewIds.imgView)).setImageBitmap(scaledBitmap);
                    TextView textView = (TextView) ((AppIntroOneTimeDialog) target).findViewById(ViewIds.txtTitle);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "txtTitle");
                    textView.setText(((AppIntroOneTimeDialog) target).getContext().getString(R.string.onetime_intro_title2));
                    TextView textView2 = (TextView) ((AppIntroOneTimeDialog) target).findViewById(ViewIds.txtDetails);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "txtDetails");
                    textView2.setText(((AppIntroOneTimeDialog) target).getContext().getString(R.string.onetime_intro_details2));
                    return;
                } else if (Intrinsics.areEqual(text, ((AppIntroOneTimeDialog) target).getContext().getString(R.string.OK))) {
                    ((AppIntroOneTimeDialog) target).dismiss();
                    return;
                } else {
                    // Reached when the label is neither Next nor OK; the click is ignored.
                    return;
                }
            case 6:
                ((TimeLimitDialog) target).dismiss();
                return;
            case 7:
                ((SetHoursMinutesDialog) target).dismiss();
                return;
            // Action 8 checks and saves a per-app daily limit from the hours and minutes fields.
            // An empty form is rejected, and so is a total of zero. The new limit plus today's
            // limits for the other apps must not exceed the global daily usage limit.
            case 8:
                TextInputLayout textInputLayout = (TextInputLayout) ((SetHoursMinutesDialog) target).findViewById(ViewIds.edtHours);
                Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "edtHours");
                EditText editText = textInputLayout.getEditText();
                // The TextInputLayout must wrap an EditText. If getEditText returns null, every
                // such branch in this action throws NullPointerException.
                if (editText != null) {
                    Intrinsics.checkExpressionValueIsNotNull(editText, "edtHours.editText!!");
                    CharSequence text2 = editText.getText();
                    Intrinsics.checkExpressionValueIsNotNull(text2, "edtHours.editText!!.text");
                    // Both hours and minutes must be empty for the limit to count as unset
                    boolean limitEmpty = text2.length() == 0;
                    if (limitEmpty) {
                        TextInputLayout textInputLayout2 = (TextInputLayout) ((SetHoursMinutesDialog) target).findViewById(ViewIds.edtMinutes);
                        Intrinsics.checkExpressionValueIsNotNull(textInputLayout2, "edtMinutes");
                        EditText editText2 = textInputLayout2.getEditText();
                        if (editText2 != null) {
                            Intrinsics.checkExpressionValueIsNotNull(editText2, "edtMinutes.editText!!");
                            CharSequence text3 = editText2.getText();
                            Intrinsics.checkExpressionValueIsNotNull(text3, "edtMinutes.editText!!.text");
                            // limitEmpty stays true only when the minutes field is empty too. A
                            // value in either field lets the save continue.
                            if (text3.length() == 0) {
                                limitEmpty = true;
                            } else {
                                limitEmpty = false;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    if (limitEmpty) {
                        String string3 = ((SetHoursMinutesDialog) target).getContext().getString(R.string.plz_set_limit);
                        Intrinsics.checkExpressionValueIsNotNull(string3, "context.getString(R.string.plz_set_limit)");
                        // This hint uses the application context from splitties, while the later
                        // hints use the dialog's own context.
                        Toast.makeText(AppCtxKt.getAppCtx(), string3, 0).show();
                        return;
                    }
                    long hoursMillis;
                    TextInputLayout textInputLayout3 = (TextInputLayout) ((SetHoursMinutesDialog) target).findViewById(ViewIds.edtHours);
                    Intrinsics.checkExpressionValueIsNotNull(textInputLayout3, "edtHours");
                    EditText editText3 = textInputLayout3.getEditText();
                    if (editText3 != null) {
                        Intrinsics.checkExpressionValueIsNotNull(editText3, "edtHours.editText!!");
                        CharSequence text4 = editText3.getText();
                        Intrinsics.checkExpressionValueIsNotNull(text4, "edtHours.editText!!.text");
                        boolean hoursEmpty = text4.length() == 0;
                        if (hoursEmpty) {
                            // An empty field is converted as the string "0", so both fields always
                            // go through the same converter whether or not the user typed in them.
                            hoursMillis = CommonUtils.INSTANCE.hoursToMillis("0");
                        } else {
                            CommonUtils commonUtils3 = CommonUtils.INSTANCE;
                            TextInputLayout textInputLayout4 = (TextInputLayout) ((SetHoursMinutesDialog) target).findViewById(ViewIds.edtHours);
                            Intrinsics.checkExpressionValueIsNotNull(textInputLayout4, "edtHours");
                            EditText editText4 = textInputLayout4.getEditText();
                            if (editText4 != null) {
                                Intrinsics.checkExpressionValueIsNotNull(editText4, "edtHours.editText!!");
                                hoursMillis = commonUtils3.hoursToMillis(editText4.getText().toString());
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                        long minutesMillis;
                        TextInputLayout textInputLayout5 = (TextInputLayout) ((SetHoursMinutesDialog) target).findViewById(ViewIds.edtMinutes);
                        Intrinsics.checkExpressionValueIsNotNull(textInputLayout5, "edtMinutes");
                        EditText editText5 = textInputLayout5.getEditText();
                        if (editText5 != null) {
                            Intrinsics.checkExpressionValueIsNotNull(editText5, "edtMinutes.editText!!");
                            CharSequence text5 = editText5.getText();
                            Intrinsics.checkExpressionValueIsNotNull(text5, "edtMinutes.editText!!.text");
                            boolean minutesEmpty = text5.length() == 0;
                            if (minutesEmpty) {
                                // Same handling for minutes: empty becomes "0" before conversion.
                                minutesMillis = CommonUtils.INSTANCE.minutesToMillis("0");
                            } else {
                                CommonUtils commonUtils4 = CommonUtils.INSTANCE;
                                TextInputLayout textInputLayout6 = (TextInputLayout) ((SetHoursMinutesDialog) target).findViewById(ViewIds.edtMinutes);
                                Intrinsics.checkExpressionValueIsNotNull(textInputLayout6, "edtMinutes");
                                EditText editText6 = textInputLayout6.getEditText();
                                if (editText6 != null) {
                                    Intrinsics.checkExpressionValueIsNotNull(editText6, "edtMinutes.editText!!");
                                    minutesMillis = commonUtils4.minutesToMillis(editText6.getText().toString());
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                            // The hours part and the minutes part are added to form the single
                            // value that is checked and stored.
                            long limitMillis = hoursMillis + minutesMillis;
                            // A zero total is rejected like an empty form. Unlike the over-limit
                            // path, this one leaves the dialog open so the user can correct it.
                            if (limitMillis == 0L) {
                                Context context4 = ((SetHoursMinutesDialog) target).getContext();
                                Intrinsics.checkExpressionValueIsNotNull(context4, "context");
                                String string4 = ((SetHoursMinutesDialog) target).getContext().getString(R.string.plz_set_limit);
                                Intrinsics.checkExpressionValueIsNotNull(string4, "context.getString(R.string.plz_set_limit)");
                                Toast.makeText(context4, string4, 0).show();
                            } else {
                                CommonUtils commonUtils5 = CommonUtils.INSTANCE;
                                // The dialog's packageName must be set before the button is
                                // pressed. A null value raises
                                // UninitializedPropertyAccessException rather than saving.
                                String selectedPackageName = ((SetHoursMinutesDialog) target).packageName;
                                if (selectedPackageName != null) {
                                    AppWiseSpentDao appWiseSpentDao = AppDatabase.companion.getInstance().appWiseSpentDao();
                                    // Today's rows are fetched by this dd/MM/yyyy string, and the
                                    // update below writes with the same format, so the two must
                                    // stay identical.
                                    String today = LocalDate.now().toString("dd/MM/yyyy");
                                    Intrinsics.checkExpressionValueIsNotNull(today, "LocalDate.now().toString(\"dd/MM/yyyy\")");
                                    List<AppWiseSpent> spentList = appWiseSpentDao.getByDateLike(today);
                                    // New limit plus the limits already set today for the other apps
                                    long totalLimit = 0L + limitMillis;
                                    for (AppWiseSpent spent : spentList) {
                                        // Rows with no limit are skipped, and so is the selected
                                        // app's own row, so its new value replaces its old one
                                        // rather than adding to it. Example: other apps at 60 and
                                        // 90, a new value of 120, and a daily limit of 240 give a
                                        // total of 270, which is over, so the error hint shows.
                                        if (spent.getAppDailyLimit() != null && !Intrinsics.areEqual(selectedPackageName, spent.getAppPackageName())) {
                                            Long appDailyLimit = spent.getAppDailyLimit();
                                            if (appDailyLimit == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            totalLimit += appDailyLimit;
                                        }
                                    }
                                    // A total equal to the daily limit is accepted. Whether the
                                    // limit is saved or the over-limit hint is shown, the dialog
                                    // is dismissed afterward.
                                    if (totalLimit <= commonUtils5.getDailyUsageLimit()) {
                                        AppWiseSpentDao updateDao = AppDatabase.companion.getInstance().appWiseSpentDao();
                                        String updatePackageName = ((SetHoursMinutesDialog) target).packageName;
                                        String updateDate = LocalDate.now().toString("dd/MM/yyyy");
                                        Intrinsics.checkExpressionValueIsNotNull(updateDate, "LocalDate.now().toString(\"dd/MM/yyyy\")");
                                        // Runs the shared update statement inside a transaction, then releases it
                                        FrameworkSQLiteStatement statement = updateDao.updateDailyLimitStatement.acquire();
                                        updateDao.__db.beginTransaction();
                                        try {
                                            // The order of the bound values must match the update
                                            // statement's placeholders: first the limit, then the
                                            // package name (or SQL NULL), then the date.
                                            statement.mDelegate.bindLong(1, limitMillis);
                                            if (updatePackageName == null) {
                                                statement.mDelegate.bindNull(2);
                                            } else {
                                                statement.mDelegate.bindString(2, updatePackageName);
                                            }
                                            statement.mDelegate.bindString(3, updateDate);
                                            statement.executeUpdateDelete();
                                            updateDao.__db.setTransactionSuccessful();
                                        } catch (Throwable e) {
                                            updateDao.__db.endTransaction();
                                            updateDao.updateDailyLimitStatement.release(statement);
                                            throw e;
                                        }
                                        // Ending the transaction after setTransactionSuccessful
                                        // commits the update.
                                        updateDao.__db.endTransaction();
                                        SharedSQLiteStatement sharedStatement = updateDao.updateDailyLimitStatement;
                                        // Clears the lock only when this is Room's cached
                                        // statement, which frees it for the next acquire. This
                                        // does the same job as SharedSQLiteStatement.release on
                                        // the success path.
                                        if (statement == sharedStatement.mStmt) {
                                            sharedStatement.mLock.set(false);
                                        }
                                    } else {
                                        // Over the daily limit: nothing is written, the user is
                                        // told, and the dialog still closes.
                                        Context context5 = ((SetHoursMinutesDialog) target).getContext();
                                        Intrinsics.checkExpressionValueIsNotNull(context5, "context");
                                        String string5 = ((SetHoursMinutesDialog) target).getContext().getString(R.string.time_limit_error);
                                        Intrinsics.checkExpressionValueIsNotNull(string5, "context.getString(R.string.time_limit_error)");
                                        Toast.makeText(context5, string5, 0).show();
                                    }
                                    ((SetHoursMinutesDialog) target).dismiss();
                                    return;
                                }
                                // Reached only when the dialog's packageName is null.
                                Intrinsics.throwUninitializedPropertyAccessException("seletctedPackageName");
                                throw null;
                            }
                            // Only the zero-total path ends here, with the dialog still showing.
                            return;
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            // Actions 9 to 12 each close the dialog passed as target. Actions 22 and 23 open two
            // of these dialog types as non-cancelable.
            case 9:
                ((TimerFormatDialog) target).dismiss();
                return;
            case 10:
                ((ChangeSizeOfTheTimerDialog) target).dismiss();
                return;
            case 11:
                ((TimerTransparencyDialog) target).dismiss();
                return;
            case 12:
                ((WhyNotFreeDialog) target).dismiss();
                return;
            // Actions 13 and 14 log an event under the fragment's class name and then open
            // WebViewActivity. The page address goes in the "web" extra.
            case 13:
                CommonUtils commonUtils6 = CommonUtils.INSTANCE;
                String name = AcceptTermsFragment.class.getName();
                Intrinsics.checkExpressionValueIsNotNull(name, "AcceptTermsFragment::class.java.name");
                commonUtils6.trackEvent(name, "showTerms");
                AcceptTermsFragment acceptTermsFragment = (AcceptTermsFragment) target;
                AppCompatActivity activity = (AppCompatActivity) acceptTermsFragment.getActivity();
                // getActivity returns null when the fragment is detached, so this must run while
                // the fragment is attached.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("web", "https://www.vendor.example/terms-of-usage/");
                acceptTermsFragment.startActivity(intent);
                return;
            case 14:
                CommonUtils commonUtils7 = CommonUtils.INSTANCE;
                String name2 = AcceptTermsFragment.class.getName();
                Intrinsics.checkExpressionValueIsNotNull(name2, "AcceptTermsFragment::class.java.name");
                commonUtils7.trackEvent(name2, "showPolicy");
                AcceptTermsFragment acceptTermsFragment2 = (AcceptTermsFragment) target;
                AppCompatActivity activity2 = (AppCompatActivity) acceptTermsFragment2.getActivity();
                Intent intent2 = new Intent(activity2, WebViewActivity.class);
                intent2.putExtra("web", "https://www.vendor.example/privacy-policy/");
                acceptTermsFragment2.startActivity(intent2);
                return;
            // Action 15 builds a fresh premium message dialog on every click and keeps it on the
            // fragment. Because the dialog is not cancelable, back and outside taps don't close
            // it; action 4 is the action that closes this type.
            case 15:
                AppListFragment appListFragment = (AppListFragment) target;
                AppCompatActivity activity3 = (AppCompatActivity) ((AppListFragment) target).getActivity();
                if (activity3 != null) {
                    appListFragment.permissionDialog = new AppListPremiumMessageDialog(activity3);
                    Dialog dialog = ((AppListFragment) target).permissionDialog;
                    if (dialog != null) {
                        dialog.setCancelable(false);
                    }
                    Dialog dialog2 = ((AppListFragment) target).permissionDialog;
                    if (dialog2 != null) {
                        dialog2.show();
                        return;
                    }
                    return;
                }
                // The fragment has no activity at this point, so a NullPointerException is raised
                // instead of showing the dialog.
                Intrinsics.throwNpe();
                throw null;
            // Actions 16 to 22 first log a named event under AppSettingsFragment's class name,
            // then act.
            case 16:
                CommonUtils commonUtils8 = CommonUtils.INSTANCE;
                String name3 = AppSettingsFragment.class.getName();
                Intrinsics.checkExpressionValueIsNotNull(name3, "AppSettingsFragment::class.java.name");
                commonUtils8.trackEvent(name3, "clickOnJoinTelegram");
                // Opened with a plain ACTION_VIEW, so any app that handles this link, or a
                // browser, can take it.
                Uri uri = Uri.parse("https://t.me/joinchat/YOUR_INVITE_CODE");
                Intent intent3 = new Intent("android.intent.action.VIEW", uri);
                ((AppSettingsFragment) target).startActivity(intent3);
                return;
            case 17:
                CommonUtils commonUtils9 = CommonUtils.INSTANCE;
                String name4 = AppSettingsFragment.class.getName();
                Intrinsics.checkExpressionValueIsNotNull(name4, "AppSettingsFragment::class.java.name");
                commonUtils9.trackEvent(name4, "clickOnContactUS");
                Context context6 = ((AppSettingsFragment) target).getContext();
                if (context6 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(context6, "context!!");
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps. The subject
                // comes from a string resource and the body is empty.
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                emailIntent.setType("text/plain");
                emailIntent.putExtra("android.intent.extra.SUBJECT", context6.getString(R.string.support_email_subject));
                emailIntent.putExtra("android.intent.extra.TEXT", "");
                emailIntent.setData(Uri.parse("mailto:support@vendor.example"));
                // FLAG_ACTIVITY_NEW_TASK: the intent is started through a Context,
                // and without this flag that fails unless the context is an activity.
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context6.startActivity(emailIntent);
                return;
            // Actions 18 to 20 repeat the web-page pattern of actions 13 and 14, each with its own
            // address and event name.
            case 18:
                CommonUtils commonUtils11 = CommonUtils.INSTANCE;
                String name5 = AppSettingsFragment.class.getName();
                Intrinsics.checkExpressionValueIsNotNull(name5, "AppSettingsFragment::class.java.name");
                commonUtils11.trackEvent(name5, "clickOnTerms");
                AppSettingsFragment appSettingsFragment = (AppSettingsFragment) target;
                AppCompatActivity activity4 = (AppCompatActivity) appSettingsFragment.getActivity();
                Intent intent4 = new Intent(activity4, WebViewActivity.class);
                intent4.putExtra("web", "https://www.vendor.example/mobile-app-terms-of-use/");
                appSettingsFragment.startActivity(intent4);
                return;
            case 19:
                CommonUtils commonUtils12 = CommonUtils.INSTANCE;
                String name6 = AppSettingsFragment.class.getName();
                Intrinsics.checkExpressionValueIsNotNull(name6, "AppSettingsFragment::class.java.name");
                commonUtils12.trackEvent(name6, "clickOnPrivacy");
                AppSettingsFragment appSettingsFragment2 = (AppSettingsFragment) target;
                AppCompatActivity activity5 = (AppCompatActivity) appSettingsFragment2.getActivity();
                Intent intent5 = new Intent(activity5, WebViewActivity.class);
                intent5.putExtra("web", "https://www.vendor.example/mobile-app-privacy-policy/");
                appSettingsFragment2.startActivity(intent5);
                return;
            case 20:
                CommonUtils commonUtils13 = CommonUtils.INSTANCE;
                String name7 = AppSettingsFragment.class.getName();
                Intrinsics.checkExpressionValueIsNotNull(name7, "AppSettingsFragment::class.java.name");
                commonUtils13.trackEvent(name7, "clickOnCredits");
                AppSettingsFragment appSettingsFragment3 = (AppSettingsFragment) target;
                AppCompatActivity activity6 = (AppCompatActivity) appSettingsFragment3.getActivity();
                Intent intent6 = new Intent(activity6, WebViewActivity.class);
                intent6.putExtra("web", "https://www.vendor.example/credits/");
                appSettingsFragment3.startActivity(intent6);
                return;
            case 21:
                CommonUtils commonUtils14 = CommonUtils.INSTANCE;
                String name8 = AppSettingsFragment.class.getName();
                Intrinsics.checkExpressionValueIsNotNull(name8, "AppSettingsFragment::class.java.name");
                commonUtils14.trackEvent(name8, "clickOnChangeDailyHoursLimit");
                AppSettingsFragment appSettingsFragment4 = (AppSettingsFragment) target;
                AppCompatActivity activity7 = (AppCompatActivity) ((AppSettingsFragment) target).getActivity();
                if (activity7 != null) {
                    // Each click replaces any earlier dialog held in dailyHoursDialog. It is made
                    // non-cancelable so that only its own buttons close it, which action 6 does
                    // for this type.
                    appSettingsFragment4.dailyHoursDialog = new TimeLimitDialog(activity7);
                    Dialog dialog3 = ((AppSettingsFragment) target).dailyHoursDialog;
                    if (dialog3 != null) {
                        dialog3.setCancelable(false);
                    }
                    Dialog dialog4 = ((AppSettingsFragment) target).dailyHoursDialog;
                    if (dialog4 != null) {
                        dialog4.show();
                        return;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            // Action 22 opens the timer format dialog; action 9 is the one that dismisses that
            // type.
            case 22:
                CommonUtils commonUtils15 = CommonUtils.INSTANCE;
                String name9 = AppSettingsFragment.class.getName();
                Intrinsics.checkExpressionValueIsNotNull(name9, "AppSettingsFragment::class.java.name");
                commonUtils15.trackEvent(name9, "clickOnTimerFormat");
                AppSettingsFragment appSettingsFragment5 = (AppSettingsFragment) target;
                AppCompatActivity activity8 = (AppCompatActivity) ((AppSettingsFragment) target).getActivity();
                if (activity8 != null) {
                    // The timer format dialog is stored in timerFormatDialog and follows the same
                    // fresh, non-cancelable pattern.
                    appSettingsFragment5.timerFormatDialog = new TimerFormatDialog(activity8);
                    Dialog dialog5 = ((AppSettingsFragment) target).timerFormatDialog;
                    if (dialog5 != null) {
                        dialog5.setCancelable(false);
                    }
                    Dialog dialog6 = ((AppSettingsFragment) target).timerFormatDialog;
                    if (dialog6 != null) {
                        dialog6.show();
                        return;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            // Action 23 builds the explanation dialog from the fragment's context and shows it as
            // non-cancelable; action 12 closes it.
            case 23:
                PremiumFragment premiumFragment = (PremiumFragment) target;
                premiumFragment.dialog = new WhyNotFreeDialog(((PremiumFragment) target).getContext());
                Dialog dialog7 = ((PremiumFragment) target).dialog;
                if (dialog7 != null) {
                    dialog7.setCancelable(false);
                }
                Dialog dialog8 = ((PremiumFragment) target).dialog;
                if (dialog8 != null) {
                    dialog8.show();
                    return;
                }
                return;
            // Actions 24 to 26 store plan index 0, 1 or 2. updatePlanSelection must run after the
            // field is set so it reads the new choice.
            case 24:
                PremiumFragment premiumFragment2 = (PremiumFragment) target;
                premiumFragment2.selectedPlan = 0;
                premiumFragment2.updatePlanSelection();
                return;
            case 25:
                PremiumFragment premiumFragment3 = (PremiumFragment) target;
                premiumFragment3.selectedPlan = 1;
                premiumFragment3.updatePlanSelection();
                return;
            case 26:
                PremiumFragment premiumFragment4 = (PremiumFragment) target;
                premiumFragment4.selectedPlan = 2;
                premiumFragment4.updatePlanSelection();
                return;
            // Action 27 acts only while the block overlay view exists and is attached to a window;
            // a non-null window token shows it is attached. Otherwise the click is ignored. Here
            // the target must be a Context.
            case 27:
                View view2 = BlockOverlayManager.blockOverlayView;
                if (view2 != null) {
                    if (view2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (view2.getWindowToken() != null) {
                        Intent intent7 = new Intent("android.intent.action.MAIN");
                        intent7.addCategory("android.intent.category.HOME");
                        // FLAG_ACTIVITY_NEW_TASK is needed because the home intent is started from
                        // a plain Context, not from an activity.
                        intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((Context) target).startActivity(intent7);
                        // The home screen is requested first and the overlay is removed afterward,
                        // using the same static window manager that holds the overlay.
                        WindowManager windowManager = BlockOverlayManager.blockWindowManager;
                        if (windowManager == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        windowManager.removeView(BlockOverlayManager.blockOverlayView);
                        // Resetting this flag after removal lets the overlay flow ask for
                        // permission again next time.
                        CommonUtils.INSTANCE.setPermissionRequested(false);
                    }
                }
                return;
            // Action 28 acts only while the app overlay is attached. Its target is an optional
            // callback, and null is allowed.
            case 28:
                View view3 = BlockOverlayManager.appOverlayView;
                if (view3 != null && view3.getWindowToken() != null) {
                    // If the block overlay is also attached, it is removed first so that it does
                    // not stay on screen after the app overlay is gone.
                    if (BlockOverlayManager.blockWindowManager != null) {
                        View view4 = BlockOverlayManager.blockOverlayView;
                        if (view4 != null && view4.getWindowToken() != null) {
                            WindowManager windowManager2 = BlockOverlayManager.blockWindowManager;
                            if (windowManager2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            windowManager2.removeView(BlockOverlayManager.blockOverlayView);
                            CommonUtils.INSTANCE.setPermissionRequested(false);
                        }
                    }
                    // The callback runs before the app overlay is removed, so it can still see
                    // that overlay attached.
                    Function0 callback = (Function0) target;
                    if (callback != null) {
                        Unit result4 = (Unit) callback.invoke();
                    }
                    WindowManager windowManager3 = BlockOverlayManager.appWindowManager;
                    if (windowManager3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    windowManager3.removeView(BlockOverlayManager.appOverlayView);
                    // Cleared only after removeView succeeds. If removal throws, the flag keeps
                    // its earlier value.
                    CommonUtils.INSTANCE.setBlockWindowShown(false);
                }
                return;
            // Any action number outside 0 to 28 ends here with a NullPointerException.
            default:
                throw null;
        }
    }

    /**
     * Nothing is checked here. A wrong pairing of action and target shows up only when the view is
     * clicked.
     */
    public ActionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }
}
