// Replaces cn.aigestudio.datepicker (calendar date picker library, not served): working replacement.
package cn.aigestudio.datepicker.bizs.themes;

/** The picker's colours; apps override the ones they change. */
public class DPCNTheme {
    public int colorTitleBG() {
        return 0xFFEE6363;
    }
}
