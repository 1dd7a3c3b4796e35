/*
 * Supplies the single DataPartnerStream field of UpdateDataPartnerStreamReceiver. The provider is
 * stored at construction and read once per injectMembers call, and the value is assigned through
 * injectDataPartnerStream.
 */
package service;

import components.DataPartnerStream;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateDataPartnerStreamReceiver_MembersInjector implements MembersInjector<UpdateDataPartnerStreamReceiver> {
  private final Provider<DataPartnerStream> dataPartnerStreamProvider;

  public UpdateDataPartnerStreamReceiver_MembersInjector(
      Provider<DataPartnerStream> dataPartnerStreamProvider) {
    this.dataPartnerStreamProvider = dataPartnerStreamProvider;
  }

  public static MembersInjector<UpdateDataPartnerStreamReceiver> create(
      Provider<DataPartnerStream> dataPartnerStreamProvider) {
    return new UpdateDataPartnerStreamReceiver_MembersInjector(dataPartnerStreamProvider);
  }

  // Because get is called on every injection, a receiver injected twice gets whatever the provider
  // returns the second time.
  @Override
  public void injectMembers(UpdateDataPartnerStreamReceiver instance) {
    injectDataPartnerStream(instance, dataPartnerStreamProvider.get());
  }

  public static void injectDataPartnerStream(UpdateDataPartnerStreamReceiver instance,
      DataPartnerStream dataPartnerStream) {
    instance.dataPartnerStream = dataPartnerStream;
  }
}
