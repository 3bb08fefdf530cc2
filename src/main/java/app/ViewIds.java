/*
 * Re-exports view ids from the generated R.id table as static int fields, each holding the value
 * of the R.id entry with the same name, so code in the app package can name the screens' and
 * dialogs' views through this class. Nothing here creates, finds or checks views; the class holds
 * only these constants.
 */
package app;

import io.dalberia.RedGReduceGaming.R;

/**
 * View ids named by the screens and dialogs, the same as R.id.
 */
public final class ViewIds {
    /**
     * Every right-hand side must name an id that exists in some layout. Removing or renaming that
     * id in the layout breaks this class at compile time, so names such as rvPremiumFeture and
     * strPremium are kept exactly as the layouts spell them.
     */
    public static final int btnNext = R.id.btnNext;
    public static final int btnStartFreeTrial = R.id.btnStartFreeTrial;
    public static final int cbAcceptTerms = R.id.cbAcceptTerms;
    public static final int edtHours = R.id.edtHours;
    public static final int edtMinutes = R.id.edtMinutes;
    public static final int fabAddApp = R.id.fabAddApp;
    public static final int imgAccessibilityStatus = R.id.imgAccessibilityStatus;
    public static final int imgInfo = R.id.imgInfo;
    public static final int imgView = R.id.imgView;
    public static final int layoutDots = R.id.layoutDots;
    public static final int llAccessibility = R.id.llAccessibility;
    public static final int llBroughtContainer = R.id.llBroughtContainer;
    public static final int lottieAnim = R.id.lottieAnim;
    public static final int nsvPremiumContainer = R.id.nsvPremiumContainer;
    public static final int rvAppList = R.id.rvAppList;
    public static final int rvPremiumFeture = R.id.rvPremiumFeture;
    public static final int seekBarIndicator = R.id.seekBarIndicator;
    public static final int strPremium = R.id.strPremium;
    public static final int txtDetails = R.id.txtDetails;
    public static final int txtHour = R.id.txtHour;
    public static final int txtHoursPerDay = R.id.txtHoursPerDay;
    public static final int txtOneMonth = R.id.txtOneMonth;
    public static final int txtPrivacy = R.id.txtPrivacy;
    public static final int txtSixMonth = R.id.txtSixMonth;
    public static final int txtTerms = R.id.txtTerms;
    public static final int txtTitle = R.id.txtTitle;
    public static final int txtWhyNotFree = R.id.txtWhyNotFree;
    public static final int txtYear = R.id.txtYear;
    public static final int viewPagerIntro = R.id.viewPagerIntro;
}
