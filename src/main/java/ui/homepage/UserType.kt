/*
 * The two home-screen modes that the view model switches between.
 */
package ui.homepage

enum class UserType {
    BEACON_USER,
    AUDIT_USER,
}
