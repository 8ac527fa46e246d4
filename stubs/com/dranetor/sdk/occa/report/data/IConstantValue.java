// Stand-in for the reporting SDK's constant value interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IConstantValue {
    Object getValue();
}
