// Stand-in for the reporting SDK's non data field filter, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IField;

public class NonDataFieldFilter implements ICopyFieldFilter {
    public boolean NeedCopyField(IField a0) { return false; }
}
