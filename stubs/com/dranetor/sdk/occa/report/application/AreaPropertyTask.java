// Stand-in for the reporting SDK's area property task, which is not in the repository.
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

public class AreaPropertyTask extends AbstractPropertyBagTask
{
    void applyBag(PropertyBag dataBag) {}
}
