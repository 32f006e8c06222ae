package devices

import adapters.Adapter
import communication.Message
import communication.MessageType

/** An emulated device on this machine whose work goes through the adapter built once from itself. */
class VirtualDevice(id: Int, name: String, adapter: (EmulatedDevice) -> Adapter) :
    AbstractDevice(id, name), EmulatedDevice, LocalExecutionDevice {

    private val adapter: Adapter = adapter(this)

    override fun execute() = adapter.execute()

    override fun tell(message: Message) {
        if (message.type == MessageType.Execute) execute()
    }

    override fun showResult(result: String) = adapter.showResult(result)
}
