/*
 * Wraps a single VehicleUpdate read from the JSON key vehicle.
 */
package models

class UpdatedVehicle {
  val vehicle: VehicleUpdate? = null
}
