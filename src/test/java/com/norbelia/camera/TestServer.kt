package com.norbelia.camera

import com.norbelia.server.BackendServer

/** The replacement backend (stubs/server), started once in-process; the app is pointed at it. */
object TestServer {
    val server: BackendServer by lazy {
        BackendServer().also { System.setProperty("anguo.server", "http://localhost:" + it.start(0)) }
    }
}
