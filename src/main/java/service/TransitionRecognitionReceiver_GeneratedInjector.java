package service;

/**
 * A generated entry point for Hilt components.
 */
public interface TransitionRecognitionReceiver_GeneratedInjector {
  void injectTransitionRecognitionReceiver(
      TransitionRecognitionReceiver transitionRecognitionReceiver);
}
