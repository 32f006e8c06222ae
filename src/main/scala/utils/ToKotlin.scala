/*
 * Wraps a Scala function as a Kotlin Function1 whose invoke simply delegates to it.
 */
package utils

import kotlin.jvm.functions.Function1

object ToKotlin {
  def toKotlinFun[A, B](builder: (A => B)): Function1[A, B] =
    new Function1[A, B] { override def invoke(a:A): B = builder(a) }
}
