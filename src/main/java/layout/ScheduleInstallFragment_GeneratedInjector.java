/*
 * Declares the hook a Hilt component uses to inject a ScheduleInstallFragment.
 */
package layout;

public interface ScheduleInstallFragment_GeneratedInjector {
  void injectScheduleInstallFragment(ScheduleInstallFragment scheduleInstallFragment);
}
