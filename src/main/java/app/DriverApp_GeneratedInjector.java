/*
 * SingletonC implements this, so the root component carries the injection method for DriverApp.
 */
package app;

public interface DriverApp_GeneratedInjector {
    void injectDriverApp(DriverApp driverApp);
}
