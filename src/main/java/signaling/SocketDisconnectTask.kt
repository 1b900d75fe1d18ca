/*
 * Wraps socket.disconnect as a Runnable for TaskRunner's background thread.
 */
package signaling

import io.socket.client.Socket

class SocketDisconnectTask(private val socket: Socket) : Runnable {
    override fun run() {
        socket.disconnect()
    }
}
