package com.solrenor.apps.metdaemon;

//External Calls

/**
 * The support server's side of the calls that Interface_SupportServices sends as "support.*":
 * each answer is read from or written to the support databases.
 */
public class API_ExternalCallsSupport {

	public API_ExternalCallsSupport() {}

	// Failures inhibit, as the client treats a failed call.
	public static boolean getAllCommsInhibit(String licenseNumber) {
		return Interface_SupportServices.getBooleanDirectiveFromSupportDB(licenseNumber, Constants.SUPPORT_DBCOLUMN_ALLCOMMSINHIBIT, true);
	}

	public static boolean getExceptionReportingInhibit(String licenseNumber) {
		return Interface_SupportServices.getBooleanDirectiveFromSupportDB(licenseNumber, Constants.SUPPORT_DBCOLUMN_EXCEPTREPORTINHIBIT, true);
	}

	public static boolean exceptionReported(String licenseNumber, int errorID, String errorTimestamp) {
		return Interface_SupportServices.getExceptionReportedFromSupportDB(licenseNumber, errorID, errorTimestamp);
	}

	public static boolean recordException(String licenseNumber, int errorID, String errorTimestamp, String errorMessage, String stackTrace) {
		return Interface_SupportServices.addExceptionToSupportDB(licenseNumber, errorID, errorTimestamp, errorMessage, stackTrace);
	}

	public static int getExceptionID(String licenseNumber, int errorID, String errorTimestamp) {
		return Interface_SupportServices.getExceptionIDFromSupportDB(licenseNumber, errorID, errorTimestamp);
	}

	public static boolean recordDebugParameter(String licenseNumber, int supportExceptionID, int debugClass, String parameterName, String parameterValue) {
		return Interface_SupportServices.addDebugParameterToSupportDB(licenseNumber, supportExceptionID, debugClass, parameterName, parameterValue);
	}
}
