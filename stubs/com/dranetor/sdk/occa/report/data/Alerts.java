// Stand-in for the reporting SDK's alerts, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class Alerts {}
