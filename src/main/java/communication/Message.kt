package communication

/** Kinds of message that devices exchange. */
enum class MessageType { Execute }

/**
 * A message between devices.
 *
 * @property senderId The id of the device that sent it.
 */
data class Message(val senderId: Int, val type: MessageType)
