// Stand-in for the reporting SDK's convert date time type, which is not in the repository.
package com.dranetor.sdk.occa.report.document;

public class ConvertDateTimeType {
    private ConvertDateTimeType() {}
    public static final ConvertDateTimeType keepDateTimeType = new ConvertDateTimeType();
    public static final ConvertDateTimeType toDate = new ConvertDateTimeType();
    public static final ConvertDateTimeType toString = new ConvertDateTimeType();
}
