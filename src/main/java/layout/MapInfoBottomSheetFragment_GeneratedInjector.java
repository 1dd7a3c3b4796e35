/*
 * Declares one method that takes a MapInfoBottomSheetFragment to inject into.
 */
package layout;

public interface MapInfoBottomSheetFragment_GeneratedInjector {
  void injectMapInfoBottomSheetFragment(MapInfoBottomSheetFragment mapInfoBottomSheetFragment);
}
