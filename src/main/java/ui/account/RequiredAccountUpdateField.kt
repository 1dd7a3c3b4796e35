/*
 * Names three account fields, first name, last name and phone, as enum constants visible only
 * inside this module.
 */
package ui.account

internal enum class RequiredAccountUpdateField {
    FIRST_NAME,
    LAST_NAME,
    PHONE
}
