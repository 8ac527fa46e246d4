// Stand-in for the reporting SDK's special field interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface ISpecialField {
    void setSpecialType(Object a0);
}
