// Replaces cn.aigestudio.datepicker (calendar date picker library, not served): working replacement.
package cn.aigestudio.datepicker.bizs.themes;

/** Holds the theme pickers created afterwards are drawn with. */
public class DPTManager {
    private static DPTManager instance;
    private DPCNTheme theme = new DPCNTheme();

    public static DPTManager getInstance() {
        if (instance == null) instance = new DPTManager();
        return instance;
    }

    public void initCalendar(DPCNTheme theme) {
        this.theme = theme;
    }

    public int colorTitleBG() {
        return theme.colorTitleBG();
    }
}
