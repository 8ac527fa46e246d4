package com.solrenor.apps.metdaemon;

import java.util.Locale;

public class Class_JRCViewer {

	private Locale locale = Locale.getDefault();
	private String reportLocation = null;
	private Object reportSource = null;
	private boolean propertiesChanged = false;

	public String getLocale() {
		return locale.toString();
	}

	public void setLocale( String newLocale ) {
		if ( newLocale != null ) {
			// The whole string becomes the language part of the Locale; no country is ever set
			// here.
			Locale myNewLocale = new Locale(newLocale);
			// The change flag is raised only when the value actually differs, and a null argument
			// is ignored.
			if ( !myNewLocale.equals(locale)) {
				locale = new Locale(newLocale);
				propertiesChanged = true;
			}
		}
	}
	public String getReportLocation() {
		return reportLocation;
	}

	public void setReportLocation( String newReportLocation ) {
		if ( newReportLocation != null ) {
			// equals is called on the new non-null value, so a null current location compares as
			// different and gets replaced.
			if ( !newReportLocation.equals(reportLocation)) {
				reportLocation = newReportLocation;
				propertiesChanged = true;
			}
		}
	}
}
