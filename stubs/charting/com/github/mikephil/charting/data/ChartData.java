// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves: keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.List;

/** The data sets a chart shows, plus how their values are labelled. */
public abstract class ChartData<D extends DataSet<?>> {
    private final List<D> dataSets;
    private ValueFormatter valueFormatter;
    private Typeface valueTypeface;
    private int valueTextColor = 0xFF000000;
    protected ChartData(List<D> dataSets) { this.dataSets = dataSets; }
    public List<D> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public D getDataSetByIndex(int index) { return dataSets.get(index); }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public Typeface getValueTypeface() { return valueTypeface; }
    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { valueTextColor = color; }
}
