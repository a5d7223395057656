/*
 * Part of the backend stand-in (see StubServer).
 */
package com.cn.solvano.stubserver;

final class SocialRoutes {

    private SocialRoutes() {
    }

    static void register(StubServer server) {
    }
}
