// Stand-in for the reporting SDK's area format interface, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public interface IAreaFormat {}
