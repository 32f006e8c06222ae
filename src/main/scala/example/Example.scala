package example

import adapters.Adapter
import devices.DeviceFactory
import server.{ScalaSupport, Support}

/** Adds two virtual devices that print what they do, then starts the Support server. */
object Example {
  def main(args: Array[String]): Unit = {
    for (name <- Seq("Lamp", "Fan"))
      ScalaSupport.createAndAddDevice(id => DeviceFactory.virtual(id, name, _ => new Adapter {
        def execute(): Unit = println(s"$name executes")
        def showResult(result: String): Unit = println(s"$name shows $result")
      }))
    Support.main(args)
  }
}
