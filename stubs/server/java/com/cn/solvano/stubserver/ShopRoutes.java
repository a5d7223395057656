/*
 * Part of the backend stand-in (see StubServer).
 */
package com.cn.solvano.stubserver;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StubServer server) {
    }
}
