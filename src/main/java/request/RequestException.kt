/*
 * HostApiTest expects this exception to be thrown directly when a guarded call is made with an
 * empty user id.
 */
package request

/**
 * An SDK error with a code; one built from a message alone has code -1.
 */
class RequestException(val code: Int, message: String) : Exception(message) {
    constructor(message: String) : this(-1, message)
}
