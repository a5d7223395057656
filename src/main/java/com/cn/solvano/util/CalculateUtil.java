package com.cn.solvano.util;

import java.math.BigDecimal;

/**
 * Money arithmetic done in BigDecimal so that sums such as 0.1 + 0.2 come out exact.
 */
public class CalculateUtil {

    /**
     * Returns a + b, e.g. add(20.5, 0.1) is 20.6.
     */
    public static double add(double a, double b) {
        BigDecimal b1 = BigDecimal.valueOf(a);
        BigDecimal b2 = BigDecimal.valueOf(b);
        return b1.add(b2).doubleValue();
    }
}
