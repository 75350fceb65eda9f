/*
 * Mutable pair of a count, starting at 0, and a label, with plain accessors.
 */
package me.garrevo.android.sdk.core.record;

public class ValueHolder {
    private long count;
    private String label;

    public ValueHolder() {
        // The label starts empty, so getLabel returns non-null unless setLabel is given null.
        label = "";
    }

    public long getCount() {
        return count;
    }

    public void setCount(long value) {
        count = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
