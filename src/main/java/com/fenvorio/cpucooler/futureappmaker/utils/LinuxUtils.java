/*
 * Samples the aggregate cpu line of /proc/stat twice and turns the growth of its busy and idle
 * jiffies into a usage percentage.
 */
package com.fenvorio.cpucooler.futureappmaker.utils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the CPU's busy share from the kernel's counters in /proc/stat.
 */
public class LinuxUtils {

    /**
     * Percentage of CPU time spent busy between two reads of /proc/stat taken ms milliseconds
     * apart. Returns 0 when the counters cannot be read.
     */
    public float syncGetSystemCpuUsage(long ms) {
        try {
            long[] first = readCpuTimes();
            // Blocks the calling thread for the whole interval.
            Thread.sleep(ms);
            long[] second = readCpuTimes();
            long total = second[0] - first[0];
            long idle = second[1] - first[1];
            // Example: total grows by 400 jiffies and idle by 300, giving (400 - 300) * 100 / 400
            // = 25%; no elapsed ticks give 0 instead of dividing by zero.
            return total > 0 ? (total - idle) * 100f / total : 0;
        } catch (IOException | InterruptedException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * The total (user to steal; guest time is already in user) and idle (idle plus iowait) jiffies
     * of the "cpu" line.
     */
    private long[] readCpuTimes() throws IOException {
        RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
        String line = reader.readLine();
        reader.close();
        String[] fields = line.trim().split("\\s+");
        long total = 0;
        // Sums at most the eight counters after the cpu label.
        for (int i = 1; i < fields.length && i <= 8; i++) {
            total += Long.parseLong(fields[i]);
        }
        long idle = Long.parseLong(fields[4]) + (fields.length > 5 ? Long.parseLong(fields[5]) : 0);
        return new long[]{total, idle};
    }
}
