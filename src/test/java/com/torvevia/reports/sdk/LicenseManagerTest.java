package com.torvevia.reports.sdk;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import org.junit.jupiter.api.Test;

class LicenseManagerTest {

    @Test
    void configuredKeycodeIsCheckedAndRefused() {
        // CRConfig.xml in the test resources holds a keycode; the licence source accepts none.
        ReportSDKException refused = assertThrows(ReportSDKException.class, LicenseManager::getInstance);
        assertEquals("InvalidKeycode", refused.getMessage());
        assertEquals("test-keycode", JrcConfiguration.getInstance().getConfigValue("keycode"));
    }
}
