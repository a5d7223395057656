/*
 * Part of the backend stand-in (see StubServer).
 */
package com.cn.solvano.stubserver;

final class PostRoutes {

    private PostRoutes() {
    }

    static void register(StubServer server) {
    }
}
