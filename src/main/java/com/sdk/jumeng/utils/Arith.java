package com.sdk.jumeng.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Arith {

    /**
     * Decimal division, rounded half up to 10 places.
     */
    public static double div(double v1, double v2) {
        // valueOf keeps the shortest decimal form, so 1/3 gives 0.3333333333. A v2 of 0 throws
        // ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
