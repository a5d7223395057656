/*
 * Two-outcome callback for a connect attempt, each outcome carrying a string.
 */
package com.cn.solvano.iview;

public interface IRongConnectCallback {
    void connectOk(String s);
    void connectError(String s);
}
