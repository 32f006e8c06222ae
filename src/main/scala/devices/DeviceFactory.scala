/*
 * Builds a VirtualDevice, passing the Scala adapter function on after wrapping it as a Kotlin
 * Function1.
 */
package devices

import adapters.Adapter
import utils.ToKotlin.toKotlinFun

object DeviceFactory {
  def virtual(id: Int, name: String, adapter: EmulatedDevice => Adapter) =
    new VirtualDevice(id, name, toKotlinFun(adapter))
}
