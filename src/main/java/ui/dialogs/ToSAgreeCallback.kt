package ui.dialogs

/*
    This interface defines how the host hears back from the ToSAgreeDialogFragment
 */
interface ToSAgreeCallback {
    /**
     * Called only when the terms switch is on, just before the dialog closes.
     */
    fun agreed()
}
