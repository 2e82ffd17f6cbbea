// Plain stand-in for the MPAndroidChart renderer: it keeps what it is given without drawing it.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

	private boolean enabled = true;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
