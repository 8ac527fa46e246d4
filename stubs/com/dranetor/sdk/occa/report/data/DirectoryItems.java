// Stand-in for the reporting SDK's directory items, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class DirectoryItems {}
