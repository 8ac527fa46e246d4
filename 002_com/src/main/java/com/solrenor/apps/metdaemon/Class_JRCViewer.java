/*
 * Keeps a viewer's locale and report location, and sets propertiesChanged whenever a setter stores
 * a value different from the current one.
 */
package com.solrenor.apps.metdaemon;

import java.util.Locale;

public class Class_JRCViewer {

	/**
	 * Starts at the JVM default locale.
	 */
	private Locale locale = Locale.getDefault();
	private String reportLocation = null;
	private Object reportSource = null;
	private boolean propertiesChanged = false;

	public String getLocale() {
		return locale.toString();
	}

	public void setLocale( String newLocale ) {
		if ( newLocale != null ) {
			// The string is split at underscores into the language, country and variant parts of
			// the Locale.
			String[] localeParts = newLocale.split("_", 3);
			// For example, "en_US" gives language en, country US and empty variant, while "de"
			// gives language de only.
			Locale myNewLocale = new Locale(localeParts[0], localeParts.length > 1 ? localeParts[1] : "",
					localeParts.length > 2 ? localeParts[2] : "");
			if ( !myNewLocale.equals(locale)) {
				locale = myNewLocale;
				propertiesChanged = true;
			}
		}
	}
	public String getReportLocation() {
		return reportLocation;
	}

	public void setReportLocation( String newReportLocation ) {
		// A null argument is ignored, so the location cannot go back to null once set.
		if ( newReportLocation != null ) {
			if ( !newReportLocation.equals(reportLocation)) {
				reportLocation = newReportLocation;
				propertiesChanged = true;
			}
		}
	}
}
