// Stand-in for the reporting SDK's table link interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface ITableLink {}
