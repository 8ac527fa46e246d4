/*
 * Checks that ParameterFieldController.add refuses a new parameter that breaks a rule: an
 * unsupported value type, an empty name, or a nonzero parameter type. Each refusal throws
 * ReportSDKParameterFieldException with a message key. The file also checks ValueKind.fromCode.
 */
package com.dranetor.sdk.occa.report.application;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.report.data.FieldValueType;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterFieldType;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;
import org.junit.jupiter.api.Test;

class ParameterFieldControllerTest {

    /**
     * This builds a stand-alone ParameterField with fixed answers. The trailing braces create
     * anonymous subclasses of the two type classes from their numeric codes.
     */
    static IParameterField parameter(String name, int parameterType, int valueType) {
        return new ParameterField() {
            public String getFormulaForm() { return ""; }
            public String getName() { return name; }
            public ParameterFieldType getParameterType() { return new ParameterFieldType(parameterType) {}; }
            public FieldValueType getType() { return new FieldValueType(valueType) {}; }
        };
    }

    @Test
    void newParameterBreakingARuleIsRefused() {
        // The controller is given a DataDefController built with null. These tests only reach the
        // checks in add and isValidType.
        ParameterFieldController controller = new ParameterFieldController(new DataDefController(null));

        // Value types 0 to 11 and 15 are supported; 12 is not.
        ReportSDKParameterFieldException wrongValueType = assertThrows(ReportSDKParameterFieldException.class,
                () -> controller.add(parameter("Region", 0, 12)));
        assertEquals("Error_InvalidParameterType", wrongValueType.getMessage());
        // The error code is asserted alongside the message key.
        assertEquals(-2147213303, wrongValueType.errorCode());
        assertTrue(controller.isValidType(new FieldValueType(15) {}));
        // A new parameter needs a name, and a parameter type of 0.
        assertEquals("Error_NullParameterFieldName", assertThrows(ReportSDKParameterFieldException.class,
                () -> controller.add(parameter("", 0, 6))).getMessage());
        // A valid value type of 6 does not save a parameter whose parameter type is 1.
        assertEquals("Error_InvalidParameterType", assertThrows(ReportSDKParameterFieldException.class,
                () -> controller.add(parameter("Region", 1, 6))).getMessage());
    }

    @Test
    void floatCodeGivesTheFloatKind() {
        // assertSame requires fromCode to return the shared floatKind instance, not merely an
        // equal one.
        assertSame(ValueKind.floatKind, ValueKind.fromCode(ValueKind.floatType));
    }
}
