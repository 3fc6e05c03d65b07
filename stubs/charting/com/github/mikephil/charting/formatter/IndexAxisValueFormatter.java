// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves: keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Axis labels by index: value i shows label i, values outside the list show "". */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values;
    public IndexAxisValueFormatter(Collection<String> values) { this.values = new ArrayList<>(values); }
    public List<String> getValues() { return values; }
    @Override public String getFormattedValue(float value) {
        int i = Math.round(value);
        return i >= 0 && i < values.size() ? values.get(i) : "";
    }
}
