// Stand-in for the reporting SDK's cross tab object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class CrossTabObject implements ICrossTabObject {}
