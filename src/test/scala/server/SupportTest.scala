/*
 * Tests the Support server through virtual devices whose adapters are Recorders, each added to a
 * shared list when built. The companion starts the server lazily, once, after one device exists.
 * Tests then add devices, write lines over a socket, and poll the recorders until the expected
 * counts or results appear.
 */
package server

import adapters.Adapter
import devices.{DeviceFactory, EmulatedDevice}
import java.io.PrintWriter
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert._
import org.junit.Test
import scala.jdk.CollectionConverters._

/** Records what its device does. */
class Recorder(val device: EmulatedDevice) extends Adapter {
  @volatile var executions = 0
  val results = new CopyOnWriteArrayList[String]
  def execute(): Unit = executions += 1
  def showResult(result: String): Unit = results.add(result)
}

object SupportTest {
  val recorders = new CopyOnWriteArrayList[Recorder]

  def add(name: String) =
    // The Recorder adds itself in its constructor, so recorders follow adapter creation order.
    ScalaSupport.createAndAddDevice(id => DeviceFactory.virtual(id, name, d => new Recorder(d) { recorders.add(this) }))

  // Support is a singleton and port 20000 is bound once a JVM: it starts once, after one device is added.
  lazy val before: Recorder = { add("before"); Support.main(Array.empty); recorders.get(0) }

  def waitFor(condition: => Boolean): Unit = {
    val end = System.currentTimeMillis + 10000
    // Polls every 20 ms for up to 10 s; the final assert fails on timeout.
    while (!condition && System.currentTimeMillis < end) Thread.sleep(20)
    assertTrue(condition)
  }
}

class SupportTest {
  import SupportTest._
  // Forces the one-time server start before each test.
  before

  @Test def pushesTicksToDevicesAddedBeforeAndAfterStart(): Unit = {
    add("after")
    val after = recorders.asScala.last
    waitFor(before.results.size >= 2 && !after.results.isEmpty)
    assertEquals(Seq("0", "1"), before.results.asScala.take(2))
  }

  @Test def executeLinesOnOneConnectionReachEveryDevice(): Unit = {
    val socket = new Socket
    socket.connect(Support.INSTANCE.getAddress)
    val out = new PrintWriter(socket.getOutputStream, true)
    val start = recorders.asScala.map(_.executions)
    for (n <- 1 to 2) {
      out.println("3 Execute")
      // After line n, each recorder's count should equal its starting count plus n.
      waitFor(recorders.asScala.map(_.executions) == start.map(_ + n))
    }
    socket.close()
  }

  @Test def createAndAddDeviceGivesIdsInOrderAndBuildsAdapterFromItsDevice(): Unit = {
    val first = ScalaSupport.devices.getDevices.size
    val devices = Seq(add("a"), add("b"))
    // Each id should equal the device count before its add, e.g. 5 then 6.
    assertEquals(Seq(first, first + 1), devices.map(_.getId))
    assertEquals(devices, ScalaSupport.devices.getDevices.asScala.takeRight(2))
    assertEquals(devices, recorders.asScala.takeRight(2).map(_.device))
  }
}
