/*
 * Tests the app's utility helpers: temperature conversion, two byte-count formats, CPU statistics
 * and load, and running shell commands. The CPU and shell tests start real processes on the
 * machine running them and read its state. The load test starts its own busy thread so the
 * measurement has load to see.
 */
package com.fenvorio.cpucooler.futureappmaker.utils;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void convertsTemperatureUnits() {
        // Worked values: 100 × 9/5 + 32 = 212, 36 × 1.8 + 32 = 96.8, and the inverse turns 96.8
        // back into 36.
        assertEquals(212f, Utils.celsiusToFahrenheit(100), 0.001f);
        assertEquals(96.8f, Utils.celsiusToFahrenheit(36), 0.001f);
        assertEquals(36f, Utils.fahrenheitToCelcius(96.8f), 0.001f);
    }

    @Test
    public void splitsFileSizeIntoNumberAndUnit() {
        Context context = RuntimeEnvironment.getApplication();
        TextView unit = new TextView(context);
        // Only the number is returned, and the unit is written into the given view. Because 1,500
        // bytes gives 1.50 kB, these units step by 1000.
        assertEquals("500", Utils.formattedSize(context, 500, unit));
        assertEquals("B", unit.getText().toString());
        assertEquals("1.50", Utils.formattedSize(context, 1_500, unit));
        assertEquals("kB", unit.getText().toString());
        assertEquals("1.50", Utils.formattedSize(context, 1_500_000, unit));
        assertEquals("MB", unit.getText().toString());
        assertEquals("2.50", Utils.formattedSize(context, 2_500_000_000L, unit));
        assertEquals("GB", unit.getText().toString());
        // getSize returns the number alone, so 1,500,000 bytes gives 1.5.
        assertEquals(1.5f, Utils.getSize(context, 1_500_000), 0.001f);
    }

    @Test
    public void readableSizeStepsBy1024KeepingOneDecimal() {
        // This format steps by 1024 and keeps at most one decimal: 1536 gives 1.5 KB and 2,097,152
        // (2 × 1024²) gives 2 MB. Exactly 1024 is expected as 0 KB.
        assertEquals("0 KB", Utils.getReadableFileSize(1024));
        assertEquals("1.5 KB", Utils.getReadableFileSize(1536));
        assertEquals("2 MB", Utils.getReadableFileSize(2097152));
    }

    /**
     * The timeout makes the test fail instead of hanging if reading from top blocks.
     */
    @Test(timeout = 10_000)
    public void cpuStatisticIsEmptyWhenTopGivesNoLine() {
        // top here has no terminal (or is missing) and prints nothing
        assertEquals(0, Utils.getCpuUsageStatistic().length);
    }

    @Test
    public void cpuShareIsBusyTimeOverAllTime() throws InterruptedException {
        // With no load of its own, the share measured over 200 ms only has to lie between 0 and
        // 100.
        float idle = new LinuxUtils().syncGetSystemCpuUsage(200);
        assertTrue("cpu " + idle, idle >= 0 && idle <= 100);
        // The thread spins for 600 ms, longer than the 300 ms measurement, so one core stays busy
        // for the whole window. The sqrt call gives each loop pass some work.
        Thread busy = new Thread(() -> {
            long end = System.nanoTime() + 600_000_000L;
            while (System.nanoTime() < end) {
                Math.sqrt(end);
            }
        });
        busy.start();
        float loaded = new LinuxUtils().syncGetSystemCpuUsage(300);
        busy.join();
        // One busy thread adds about 100/N percent on N cores, so this check expects fewer than
        // ten cores unless other load adds to it.
        assertTrue("cpu " + loaded, loaded > 10 && loaded <= 100);
    }

    @Test
    public void runScriptReturnsOutputThenErrorsOrNull() {
        // The expected results are standard output with its trailing newline, the error text when
        // a command fails, and null when the command cannot be run.
        assertEquals("hello world\n", RunScript.runIt("echo hello world"));
        assertTrue(RunScript.runIt("ls /no/such/folder").contains("No such file"));
        assertNull(RunScript.runIt("no-such-command-here"));
    }
}
