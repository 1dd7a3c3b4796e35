/*
 * Holds one LogTotal per period, and any period may be null.
 */
package models

data class LogTotals(
  val all: LogTotal?,
  val month: LogTotal?,
  val today: LogTotal?,
  val week: LogTotal?,
  val year: LogTotal?
)
