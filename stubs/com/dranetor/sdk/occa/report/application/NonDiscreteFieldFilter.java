// Stand-in for the reporting SDK's non discrete field filter, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IField;

public class NonDiscreteFieldFilter implements ICopyFieldFilter {
    public boolean NeedCopyField(IField a0) { return false; }
}
