package app.resources;

public abstract class StringRes {
    /**
     * Blank final, so it cannot serve as a switch case label.
     */
    public static final int mtrl_badge_content_description;

    // Assigned at class initialization, so this is not a compile-time constant.
    static {
        mtrl_badge_content_description = 2131689472;
    }
}
