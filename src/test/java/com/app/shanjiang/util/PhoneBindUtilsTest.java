/*
 * Checks PhoneBindUtils on numbers with an extension: a comma or 转 marks the extension, a plain
 * number has none, and a trailing separator or null gives no extension code.
 */
package com.app.shanjiang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneBindUtilsTest {

    @Test
    public void extensionFollowsTheSeparatorAndPlainNumbersHaveNone() {
        assertTrue(PhoneBindUtils.isExtPhone("4001234567,8001"));
        assertEquals("8001", PhoneBindUtils.getExtPhoneCode("4001234567转8001"));
        assertFalse(PhoneBindUtils.isExtPhone("4001234567"));
        assertNull(PhoneBindUtils.getExtPhoneCode("4001234567,"));
        assertNull(PhoneBindUtils.getExtPhoneCode(null));
    }
}
