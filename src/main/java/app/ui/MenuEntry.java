/*
 * Holds one immutable menu row: its title, icon resource id and url.
 */
package app.ui;

public final class MenuEntry {
	public final int iconRes;

	   public final String title, url;

	    public MenuEntry(String title, int resId, String url) {
	        this.iconRes = resId;
	        this.title = title;
	        this.url = url;
	    }
}
