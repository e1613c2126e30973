/*
 * Describes one navigation-drawer entry: its title, icon resource, version text and shift, plus
 * flags for notification, running, GPS and login state. The boolean flags default to false and
 * icons defaults to 0 until they are set. equals is overridden so that an entry can be matched
 * directly against a String holding its title.
 */
package com.sollavik.transport.pojo;

public class NavDrawerItem {

	private String title, version;
	private int icons;
	private boolean showNotify, IsRunning;
	private boolean gpsStatus = false;
	private boolean isLogin   = false;
	private String busShift;

	public NavDrawerItem() {
	}

	/**
	 * The four-argument constructor fills only these fields, so icons stays 0 and busShift stays
	 * null.
	 */
	public NavDrawerItem(boolean showNotify, String title, boolean IsRunning, String version) {
		this.showNotify = showNotify;
		this.title = title;
		this.IsRunning = IsRunning;
		this.version = version;
	}
	public String getVersion(){
		return version;
	}
	public void setVersion(String version){
		this.version = version;
	}

	public boolean isShowNotify() {
		return showNotify;
	}

	public void setShowNotify(boolean showNotify) {
		this.showNotify = showNotify;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIcons() {
		return icons;
	}

	public void setIcons(int icons) {
		this.icons = icons;
	}

	public boolean isRunning() {
		return IsRunning;
	}

	public void setRunning(boolean running) {
		IsRunning = running;
	}

	public boolean isGpsStatus() {
		return gpsStatus;
	}

	public void setGpsStatus(boolean gpsStatus) {
		this.gpsStatus = gpsStatus;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean login) {
		isLogin = login;
	}

	public String getBusShift() {
		return busShift;
	}

	public void setBusShift(String busShift) {
		this.busShift = busShift;
	}

	@Override
	public boolean equals(Object obj) {

		// Example: an item titled "Home" equals the String "Home" but not "home"; an item with a
		// null title never equals any String, because String.equals(null) is false.
		if (obj instanceof String) {
			if (((String) obj).equals(title))
				return true;
			return false;
		}
		// Any other argument falls back to Object.equals, which compares identity, so two separate
		// items with the same title are not equal.
		return super.equals(obj);
	}
}
