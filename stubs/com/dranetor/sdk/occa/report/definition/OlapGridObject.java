// Stand-in for the reporting SDK's olap grid object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class OlapGridObject implements IOlapGridObject {}
