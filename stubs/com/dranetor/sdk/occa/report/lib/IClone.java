// Stand-in for the reporting SDK's cloneable interface, which is not in the repository.
package com.dranetor.sdk.occa.report.lib;

public interface IClone {}
