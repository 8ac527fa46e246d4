// Stand-in for the report engine's resource factory, which is not in the repository.
package com.torvevia.reports.sdk;

import com.dranetor.reports.common.CrystalResourcesFactory;

public class ResourceFactory {
    public static CrystalResourcesFactory getFactory() { return null; }
    public static CrystalResourcesFactory getResourcesFactory() { return null; }
}
