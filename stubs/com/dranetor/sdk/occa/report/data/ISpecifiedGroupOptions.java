// Stand-in for the reporting SDK's specified group options interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface ISpecifiedGroupOptions {}
