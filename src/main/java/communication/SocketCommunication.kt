package communication

import devices.InternetDevice
import server.Support
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Network link of an [InternetDevice]: reads messages, one line `senderId Type` each, at its address. */
class SocketCommunication(private val device: InternetDevice) {

    /** Binds the device's address, then hands each line of each connection to [callback] on background threads. */
    fun startServer(callback: (Message) -> Unit) {
        val server = ServerSocket().apply { bind(device.address) }
        thread {
            while (true) {
                val socket = server.accept()
                thread {
                    socket.use {
                        it.getInputStream().bufferedReader().forEachLine { line ->
                            val (senderId, type) = line.trim().split(" ")
                            callback(Message(senderId.toInt(), MessageType.valueOf(type)))
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** What Support does with a received message: an Execute runs [Support.execute]. */
        val serverCallback: (Message) -> Unit = { if (it.type == MessageType.Execute) Support.execute() }
    }
}
