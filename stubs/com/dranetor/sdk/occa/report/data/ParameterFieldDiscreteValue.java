// Stand-in for the reporting SDK's parameter field discrete value, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public class ParameterFieldDiscreteValue {
    public void setValue(Object a0) {}
}
