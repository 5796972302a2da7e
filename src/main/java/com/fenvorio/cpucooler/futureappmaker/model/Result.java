/*
 * Holds a float temp and a string msg as public fields, defaulting to 0 and null.
 */
package com.fenvorio.cpucooler.futureappmaker.model;

public class Result {

    public float temp;

    public String msg;

}
