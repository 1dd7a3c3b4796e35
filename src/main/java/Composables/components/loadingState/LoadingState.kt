/*
 * The four stages of a load, from not started to finished or failed.
 */
package Composables.components.loadingState

enum class LoadingState {
    NOTSTARTED,
    LOADING,
    FINISHED,
    ERROR
}
