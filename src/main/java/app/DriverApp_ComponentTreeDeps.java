/*
 * Empty final class in package app, with no fields or methods.
 */
package app;

public final class DriverApp_ComponentTreeDeps {

}
