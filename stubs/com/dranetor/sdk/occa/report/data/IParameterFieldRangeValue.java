// Stand-in for the reporting SDK's parameter field range value interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IParameterFieldRangeValue {
    Object getBeginValue();
    Object getEndValue();
    RangeValueBoundType getLowerBoundType();
    RangeValueBoundType getUpperBoundType();
}
