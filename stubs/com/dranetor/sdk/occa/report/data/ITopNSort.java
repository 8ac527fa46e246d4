// Stand-in for the reporting SDK's top n sort interface, which is not in the repository.
package com.dranetor.sdk.occa.report.data;

public interface ITopNSort {
    int getNIndividualGroups();
}
