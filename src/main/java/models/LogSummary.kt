/*
 * Wraps the per-period totals found in a log point's summary.
 */
package models

data class LogSummary(
  val totals: LogTotals?
)
