/*
 * Wraps socket.connect as a Runnable so TaskRunner can run it.
 */
package signaling

import io.socket.client.Socket

class SocketConnectTask(private val socket: Socket) : Runnable {
    override fun run() {
        socket.connect()
    }
}
