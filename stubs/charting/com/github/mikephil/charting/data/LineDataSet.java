// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves: keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

/** Points of one line, with optional fill under it. */
public class LineDataSet extends DataSet<Entry> {
    private boolean drawFilled;
    private int fillColor, fillAlpha = 85;
    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
}
