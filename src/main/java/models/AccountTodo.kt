/*
 * The three to-do states that AccountInfo publishes to its observers.
 */
package models

enum class AccountTodo {
    NO_TODO, ACCOUNT_TODO, DRIVER_STATUS_TODO
}
