// Stand-in for the reporting SDK's value interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IValue {}
