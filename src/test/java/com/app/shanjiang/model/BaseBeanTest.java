/*
 * Pins down BaseBean.success on the result string alone: positive integers succeed, while zero,
 * negative codes, null and non-numeric text all fail.
 */
package com.app.shanjiang.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BaseBeanTest {

    /**
     * Only the result is set, so nothing else in the bean can sway success().
     */
    private static boolean success(String result) {
        BaseBean bean = new BaseBean();
        bean.setResult(result);
        return bean.success();
    }

    @Test
    public void positiveResultsSucceedAndCodesOrMissingResultsFail() {
        // A new favourite answers with its record id as the result.
        assertTrue(success("1"));
        assertTrue(success("57"));
        assertFalse(success("0"));
        assertFalse(success("-604"));
        assertFalse(success(null));
        assertFalse(success("ok"));
    }
}
