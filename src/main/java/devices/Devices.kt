package devices

import communication.Message
import communication.SocketCommunication
import java.net.SocketAddress

/** A device that Support manages. */
interface Device {
    val id: Int
    val name: String
    fun execute()
    fun tell(message: Message)
    fun showResult(result: String)
}

/** Base of the devices. */
abstract class AbstractDevice(override val id: Int, override val name: String) : Device

/** A device reached over the network at [address]. */
interface InternetDevice : Device {
    val address: SocketAddress
    var physicalDevice: SocketCommunication
}

/** A device that runs on this machine; Support pushes results to these. */
interface LocalExecutionDevice : Device

/** A device emulated in software. */
interface EmulatedDevice : Device
