// Stand-in for the reporting SDK's parameter field discrete value interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IParameterFieldDiscreteValue {
    Object getValue();
}
