// Stand-in for the reporting SDK's rowset metadata interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface IRowsetMetaData {
    Fields getDataFields();
}
