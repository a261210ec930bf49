package com.android.arsnova.utils.model;

/**
 * An application known to draw over others, with the service that draws and the string
 * explaining it.
 */
public class OverlayApp {

	protected String packageName;
	protected String serviceClassName;
	/**
	 * A string resource id, to be resolved through a Context.
	 */
	protected int explainResId;

	public OverlayApp(String packageName, String serviceClassName, int explainResId) {
		this.packageName = packageName;
		this.serviceClassName = serviceClassName;
		this.explainResId = explainResId;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getExplainResId() {
		return explainResId;
	}

}
