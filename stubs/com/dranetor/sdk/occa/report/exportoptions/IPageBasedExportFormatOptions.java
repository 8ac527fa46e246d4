// Stand-in for the reporting SDK's page based export format options interface, which is not in the repository.
package com.dranetor.sdk.occa.report.exportoptions;

public interface IPageBasedExportFormatOptions {
    int getEndPageNumber();
    int getStartPageNumber();
}
