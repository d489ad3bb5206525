package coil3.network.internal

import coil3.network.n

// Copies the whole body into a new buffer and closes the body afterwards.
internal suspend fun n.readBuffer(): S1.l = use { body ->
    val buffer = S1.l()
    // If copying throws, use still closes the body and rethrows.
    body.a.u(buffer)
    buffer
}
