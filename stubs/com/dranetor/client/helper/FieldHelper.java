// Stand-in for the reporting SDK's field helper, which is not in the repository.
package com.dranetor.client.helper;

import com.dranetor.sdk.occa.report.data.FieldValueType;

public class FieldHelper {
    public static double getDoubleValueFromObject(Object a0) { return 0; }
    public static Object getFieldValueTypeFromObject(Object a0) { return null; }
    public static long getLongValueFromObject(Object a0) { return 0; }
    public static boolean isNumericType(Object a0) { return false; }
    public static boolean isValueTypeCompatible(Object a0, FieldValueType a1) { return false; }
    public static boolean isValueTypeConvertible(FieldValueType a0, Object a1) { return false; }
}
