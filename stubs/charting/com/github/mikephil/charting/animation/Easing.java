// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves: keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.animation;

/** Easing curves a chart animation may be given; only stored. */
public enum Easing { EaseInOutQuad }
