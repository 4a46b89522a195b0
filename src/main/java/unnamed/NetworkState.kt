package unnamed

/**
 * An immutable class with information regarding Network Requests
 */
data class NetworkState(val status: String, val message: String?) {

    /**
     * The empty companion lets extension members be declared on NetworkState.
     */
    companion object

}
