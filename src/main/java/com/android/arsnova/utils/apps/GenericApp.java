/*
 * Models one app as a package name, a display name, an optional ResolveInfo, a type code, and
 * authorized, browser and critical flags. Gson includes the fields marked @Expose when it filters
 * by exposure; subApp and resolveInfo carry no such mark. Instances order by package name against
 * App objects.
 */
package com.android.arsnova.utils.apps;

import android.content.pm.ResolveInfo;

import com.android.arsnova.utils.model.PdlpModel;
import com.google.gson.annotations.Expose;

public class GenericApp extends PdlpModel implements Comparable<App> {

    public static final int APP_TYPE_ESSENTIAL = 1;
    public static final int APP_TYPE_LAUNCHER = 0;
    public static final int APP_TYPE_SETTINGS_GLOBAL = 2;
    public static final int APP_TYPE_SETTINGS_SPECIFIC = 3;
    public static final int APP_TYPE_SYSTEM = 4;
    public static final int APP_TYPE_CALL = 5;
    public static final int APP_TYPE_SMS = 6;
    public static final int APP_TYPE_BROWSER = 7;
    public static final int APP_TYPE_UNKNOW = -1;
	/**
	 * AUTHORIZED is 0 and UNAUTHORIZED is 1 here, but GenericAppService defines AUTHORIZED as 1.
	 * The two sets of codes are not interchangeable.
	 */
	public static final int AUTHORIZED = 0;

	/**
	 * isBrowser stores one of these two ints rather than a boolean.
	 */
	public static final int IS_BROWSER = 1;
	public static final int IS_NOT_BROWSER = 0;
	
	public static final String TAG = "GenericApp";

	public static final int UNAUTHORIZED = 1;

    @Expose
	protected String displayedName;
	protected boolean subApp;
    @Expose
	protected String packageName;
	protected ResolveInfo resolveInfo;
    @Expose
    protected int type;
	@Expose
	protected int authorized;
    @Expose
    protected boolean criticalApp;
	@Expose
	protected int isBrowser;
	
	public GenericApp() {
		// Starting from empty strings instead of null lets compareTo and equals run on a default
		// instance without NullPointerException.
		displayedName = new String("");
		packageName = new String("");
		resolveInfo = null;
		// A new app starts unauthorized until setAuthorized is called.
		authorized = UNAUTHORIZED;
		isBrowser = IS_NOT_BROWSER;
		subApp = false;
		criticalApp = false;
        type = APP_TYPE_UNKNOW;
	}
	
	public GenericApp(String packageName,String displayedName,ResolveInfo resolveInfo) {
		this.displayedName = displayedName; 
		this.packageName = packageName;
		this.resolveInfo = resolveInfo;
		// As in the no-arg constructor, a new app starts unauthorized, not a browser and not
		// critical, with type APP_TYPE_UNKNOW.
		authorized = UNAUTHORIZED;
        isBrowser = IS_NOT_BROWSER;
		subApp = false;
		criticalApp = false;
        type = APP_TYPE_UNKNOW;
	}

	@Override
	public int compareTo(App another) {
		// Ignores case, while equals compares exactly. For example, "com.A" and "com.a" give 0
		// here, yet equals returns false for them.
		return packageName.compareToIgnoreCase(another.getPackageName());
	}

	public boolean equals(App another) {
		return packageName.equals(another.getPackageName());
	}

	public String getDisplayedName() {
		return displayedName;
	}

	public int getIsBrowser() {
		return isBrowser;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * May be null
	 * 
	 * @return the resolve info
	 */
	public ResolveInfo getResolveInfo() {
		return resolveInfo;
	}

    public int getType() {
        return type;
    }

	public int isAuthorized() {
		return authorized;
	}

    public boolean isCriticalApp() {
        return criticalApp;
    }

	public boolean isSubApp() {
		return subApp;
	}

	public void setAuthorized(int authorized) {
		this.authorized = authorized;
	}

	public void setCriticalApp(boolean criticalApp) {
		this.criticalApp = criticalApp;
	}

	public void setDisplayedName(String displayedName) {
		this.displayedName = displayedName;
	}

	public void setIsBrowser(int isBrowser) {
		this.isBrowser = isBrowser;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setResolveInfo(ResolveInfo resolveInfo) {
		this.resolveInfo = resolveInfo;
	}

    public void setType(int type) {
        this.type = type;
    }

	public void setSubApp(boolean subApp) {
		this.subApp = subApp;
	}
	
	
}
