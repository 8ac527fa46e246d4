// Stand-in for the reporting SDK's copy field filter interface, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.IField;

public interface ICopyFieldFilter {
    boolean NeedCopyField(IField a0);
}
