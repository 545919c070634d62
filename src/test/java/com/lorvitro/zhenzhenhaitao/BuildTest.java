/*
 * Checks that resources and compiled code run under Robolectric: the package name and app_name
 * resolve through R, and StringUtil formats counts.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mirerex.zzht.utils.view.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build: aapt's R and resource apk reach Robolectric, and the compiled code runs. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void appResourcesResolveThroughR() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.lorvitro.zhenzhenhaitao", app.getPackageName());
        assertEquals("真真海淘", app.getString(R.string.app_name));
    }

    @Test
    public void countsAboveTenThousandShowInTensOfThousands() {
        assertEquals("10000", StringUtil.getStrDesc(10000));
        // 123456 / 10000 is 12.3456, shown with one decimal as 12.3w, while 10000 itself stays
        // plain.
        assertEquals("12.3w", StringUtil.getStrDesc(123456));
    }
}
