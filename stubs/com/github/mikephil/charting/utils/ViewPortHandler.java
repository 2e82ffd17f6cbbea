// Plain stand-in for the MPAndroidChart renderer: it keeps what it is given without drawing it.
package com.github.mikephil.charting.utils;

/** Passed to ValueFormatter; the stand-in has no viewport. */
public class ViewPortHandler {
}
