// Stand-in for the reporting SDK's all fields filter, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IField;

public class AllFieldsFilter implements ICopyFieldFilter {
    public boolean NeedCopyField(IField a0) { return false; }
}
