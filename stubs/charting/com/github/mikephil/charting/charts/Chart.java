// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves: keeps the data and settings it is given; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

/** Shared base of all charts: a plain View that keeps its data and settings. */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private Entry[] highlighted;
    private int animationDurationY;
    private Easing animationEasing;
    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    /** Kept as given; null clears all highlights. */
    public void highlightValues(Entry[] entries) { highlighted = entries; }
    public Entry[] getHighlighted() { return highlighted; }
    /** Records the requested animation; nothing is animated. */
    public void animateY(int durationMillis, Easing easing) { animationDurationY = durationMillis; animationEasing = easing; }
    public int getAnimationDurationY() { return animationDurationY; }
    public Easing getAnimationEasing() { return animationEasing; }
}
