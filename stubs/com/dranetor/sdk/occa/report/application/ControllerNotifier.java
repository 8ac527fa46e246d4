// Stand-in for the reporting SDK's controller notifier, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

public class ControllerNotifier {
    public ControllerNotifier(Object a0) {}
    public void fireChanged(Object a0, int a1, PropertyBag a2) {}
    public void fireChanging(Object a0, int a1, PropertyBag a2) {}
}
