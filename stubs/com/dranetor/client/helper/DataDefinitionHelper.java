// Stand-in for the reporting SDK's data definition helper, which is not in the repository.
package com.dranetor.client.helper;

import com.dranetor.sdk.occa.report.data.IField;

public class DataDefinitionHelper {
    public static boolean areEqualFields(IField a0, Object a1) { return false; }
}
