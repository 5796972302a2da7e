/*
 * Declares an empty type with no fields, methods or behavior of its own.
 */
package com.fenvorio.cpucooler.futureappmaker.model;

public class Rate {
}
