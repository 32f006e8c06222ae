package server

import communication.Message
import communication.MessageType
import communication.SocketCommunication
import devices.AbstractDevice
import devices.InternetDevice
import devices.LocalExecutionDevice
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.thread

/**
 * Singleton object representing the Support device. This device is responsible for managing other devices
 * and executing commands on them.
 *
 * @property physicalDevice A SocketCommunication instance used for network communication.
 * @property devices A DeviceManager instance that handles the management of other devices.
 */
object Support : AbstractDevice(-1, "Support"), InternetDevice {

    /**
     * The port number used for communication by the Support device.
     */
    private const val port: Int = 20000

    /**
     * The address of the server, including the hostname and port.
     */
    override val address: SocketAddress = InetSocketAddress(InetAddress.getLocalHost(), port)

    /**
     * The physical device used for communication over the network.
     */
    override var physicalDevice: SocketCommunication = SocketCommunication(this)

    /**
     * The manager for devices connected to this server.
     */
    val devices: DeviceManager = DeviceManager()

    /**
     * Executes an operation by sending an "Execute" message to all connected devices.
     */
    override fun execute() {
        // The message carries this object's id, which is -1, so receivers can tell it came from
        // Support.
        devices.devices.forEach { deviceRef ->
            deviceRef.tell(Message(id, MessageType.Execute))
        }
    }

    /**
     * Sends a message to the Support device. This function is not implemented.
     *
     * @param message The message to send.
     */
    override fun tell(message: Message) {
        // Function left empty.
    }

    override fun showResult(result: String) {
        // Function left empty.
    }

    /**
     * Main function to start the server and periodically show results on all local execution devices.
     *
     * @param args Command-line arguments.
     */
    @JvmStatic
    fun main(args: Array<String>) {

        // The server must be started before the timer so that devices can register while results
        // are being pushed.
        physicalDevice.startServer(SocketCommunication.serverCallback)

        // The timer is created on a separate thread so main does not block after starting the
        // server.
        thread {
            val timer = Timer()
            val pushResults = object : TimerTask() {
                // Counter lives in the task object, so it persists across runs; the first call
                // shows "0", the next "1", and so on.
                var run = 0
                override fun run() {
                    // The device list is filtered on every tick, so devices added after start are
                    // included; only LocalExecutionDevice instances receive results.
                    Support.devices.devices.filterIsInstance<LocalExecutionDevice>().forEach {
                        it.showResult(run.toString())
                    }

                    run += 1
                }
            }
            // First run fires immediately (delay 0), then every 2000 ms; a repeating Timer thread
            // keeps the JVM alive after main returns.
            timer.schedule(pushResults, 0, 2000)
        }
    }
}
