package server

import devices.Device
import java.util.concurrent.CopyOnWriteArrayList

/** The devices Support manages; the timer thread walks [devices] while other threads add to it. */
class DeviceManager {
    val devices: MutableList<Device> = CopyOnWriteArrayList()

    /** Builds a device with the next id (0, 1, 2, … in order of adding), adds it and returns it. */
    @Synchronized
    fun <D : Device> createAndAddDevice(builder: (Int) -> D): D = builder(devices.size).also { devices.add(it) }
}
