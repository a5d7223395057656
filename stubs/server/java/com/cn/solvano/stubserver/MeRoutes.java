/*
 * Part of the backend stand-in (see StubServer).
 */
package com.cn.solvano.stubserver;

final class MeRoutes {

    private MeRoutes() {
    }

    static void register(StubServer server) {
    }
}
