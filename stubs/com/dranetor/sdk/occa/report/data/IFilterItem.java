// Stand-in for the reporting SDK's filter item interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IFilterItem {}
