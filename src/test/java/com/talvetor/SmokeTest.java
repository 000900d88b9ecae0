package com.talvetor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appName() {
        assertEquals("掌上医院", RuntimeEnvironment.getApplication().getString(com.talvetor.palm.sichuanzhongliu.R.string.app_name));
    }
}
