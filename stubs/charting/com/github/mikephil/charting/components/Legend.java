// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves: keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.components;

/** The chart's legend; only its on/off state is kept. */
public class Legend extends ComponentBase { }
