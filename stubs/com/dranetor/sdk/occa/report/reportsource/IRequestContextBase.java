// Stand-in for the reporting SDK's request context base interface, which is not in the repository.
package com.dranetor.sdk.occa.report.reportsource;

public interface IRequestContextBase {}
