// Stand-in for the reporting SDK's procedure interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IProcedure {
    Fields getParameters();
}
