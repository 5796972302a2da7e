/*
 * Maps animation time to 1 - e^(-time / amplitude) * cos(frequency * time), a damped cosine used
 * as an Interpolator.
 */
package com.fenvorio.cpucooler.futureappmaker.utils;

import android.view.animation.Interpolator;

/**
 * Overshoots and swings back and forth around the end value, settling at 1. The amplitude sets how
 * slowly the swing dies down, the frequency how many swings there are.
 */
public class MyBounceInterpolator implements Interpolator {
    private double amplitude;
    private double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this gives 0; it exceeds 1 wherever the cosine is negative, which is the
        // overshoot.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
