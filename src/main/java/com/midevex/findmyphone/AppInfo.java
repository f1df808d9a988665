/*
 * Holds one listed app's name, link and icon bitmap in plain mutable fields; the exit dialog and
 * the app click listeners read these from a shared list.
 */
package com.midevex.findmyphone;

import android.graphics.Bitmap;

public final class AppInfo {

	    private String appName;
	    private String appUrl;
	    
		private Bitmap image;

	    
		public final String getAppName() {
			return appName;
		}
		public final String getAppUrl() {
			return appUrl;
		}
		public final void setAppName(String appName) {
			this.appName = appName;
		}
		public final void setAppUrl(String appUrl) {
			this.appUrl = appUrl;
		}
		public final Bitmap getImage() {
			return image;
		}
		public final void setImage(Bitmap image) {
			this.image = image;
		}
		
	
	
}
