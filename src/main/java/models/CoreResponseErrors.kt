/*
 * Typed error list that CoreResponse fills, either from parsed JSON or through setErrorMessage.
 */
package models

//use this as container instead of ArrayList<CoreResponseError>
class CoreResponseErrors : ArrayList<CoreResponseError>() {
    /**
     * Each override here forwards to ArrayList unchanged, so behaviour matches a plain list.
     */
    override operator fun contains(element: CoreResponseError) : Boolean { return super.contains(element) }
    override val size : Int get() { return super.size }
    override fun indexOf(element: CoreResponseError):Int { return super.indexOf(element) }
    override fun lastIndexOf(element: CoreResponseError):Int { return super.lastIndexOf(element) }
    override fun removeAt(i : Int) : CoreResponseError { return super.removeAt(i) }
    override fun remove(element: CoreResponseError) : Boolean { return super.remove(element) }
}
