// Stand-in for the reporting SDK's group, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class Group {}
