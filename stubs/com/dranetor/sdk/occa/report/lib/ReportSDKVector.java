// Stand-in for the reporting SDK's list base, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

import java.util.ArrayList;

public class ReportSDKVector extends ArrayList {}
