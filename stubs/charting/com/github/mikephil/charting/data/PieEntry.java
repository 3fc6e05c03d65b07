// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves: keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.data;

/** One pie slice; its value is kept as y. */
public class PieEntry extends Entry {
    public PieEntry(float value) { super(0f, value); }
    public float getValue() { return getY(); }
}
