// Stand-in for the reporting SDK's property bags, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public class PropertyBags extends ReportSDKVector {
}
