// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves: keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Shows a value as a percentage with one decimal, e.g. "78.9 %". */
public class PercentFormatter extends ValueFormatter {
    public PercentFormatter() { }
    @Override public String getFormattedValue(float value) { return String.format(Locale.US, "%.1f %%", value); }
}
