/*
 * Lets Scala code reach the shared Support device collection and add devices using Scala builder
 * functions wrapped for Kotlin.
 */
package server

import devices.Device
import utils.ToKotlin.toKotlinFun

object ScalaSupport {
  def devices = Support.INSTANCE.getDevices

  def createAndAddDevice[D <: Device](builder: (Integer => D)) =
    Support.INSTANCE.getDevices.createAndAddDevice(toKotlinFun(builder))
}
