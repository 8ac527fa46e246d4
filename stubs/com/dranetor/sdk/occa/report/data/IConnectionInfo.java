// Stand-in for the reporting SDK's database connection info interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IConnectionInfo {}
