package adapters

/** Does an emulated device's work and shows its results; the library's caller hands it in. */
interface Adapter {
    fun execute()
    fun showResult(result: String)
}
