// Replaces cn.aigestudio.datepicker (calendar date picker library, not served): working replacement.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}
