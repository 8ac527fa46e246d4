// Stand-in for the reporting SDK's internal property bag helper, which is not in the repository.
package com.dranetor.client.helper;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

public class InternalPropertyBagHelper {
    public static PropertyBag fromObject(Object a0) { return null; }
}
