package ui.account;

/**
 * Generated entry point for injecting the fragment's members.
 */
public interface UpdateVehicleFragment_GeneratedInjector {
  /**
   * Injects members into an UpdateVehicleFragment instance that already exists.
   */
  void injectUpdateVehicleFragment(UpdateVehicleFragment updateVehicleFragment);
}
