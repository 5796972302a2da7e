/*
 * Mutable holder pairing package and app names with four long traffic counters, zero until set.
 */
package com.fenvorio.cpucooler.futureappmaker.network;

public class TrafficInfo {

    public String packageName;
    public String appName;

    public long wifiTx;
    public long wifiRx;
    public long mobileTx;
    public long mobileRx;

}
