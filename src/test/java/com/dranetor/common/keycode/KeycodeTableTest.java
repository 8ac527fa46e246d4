/*
 * Checks that the KeycodeTable entry labelled KC.ExpiryDate indexes its own name in propertyNames,
 * and that both arrays have the same length.
 */
package com.dranetor.common.keycode;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class KeycodeTableTest {

    @Test
    void keyIsFoundAtItsPropertyName() {
        // get throws if no entry carries this label.
        KeycodeTable.Entry entry = Arrays.stream(KeycodeTable.entries)
                .filter(e -> e.label.equals("KC.ExpiryDate")).findFirst().get();

        assertEquals("KC.ExpiryDate", KeycodeTable.propertyNames[entry.index]);
        assertEquals(KeycodeTable.propertyNames.length, KeycodeTable.entries.length);
    }
}
