package com.talvotia.android.utils;

import java.util.Random;

public class MathUtils {

    private static final Random RANDOM = new Random();

    /** A random int in [min, max); min when the range is empty. */
    public static int getNum(int min, int max) {
        return max <= min ? min : min + RANDOM.nextInt(max - min);
    }
}
