/*
 * Declares the hook a Hilt component implements to inject fields into a PhotoRequestFragment.
 */
package Composables.photos;

public interface PhotoRequestFragment_GeneratedInjector {
  void injectPhotoRequestFragment(PhotoRequestFragment photoRequestFragment);
}
