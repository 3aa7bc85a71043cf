/*
 * Creates a PairHolder on each get call from two SessionSnapshotHolder values, asking the first
 * provider before the second.
 */
package app.settings;

import app.di.LazyProvider;
import app.di.Provider;

public final class PairFactory implements Provider {
  public final LazyProvider<SessionSnapshotHolder> firstProvider;

  public final LazyProvider<SessionSnapshotHolder> secondProvider;

  public PairFactory(LazyProvider<SessionSnapshotHolder> firstProvider, LazyProvider<SessionSnapshotHolder> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Object get() {
    SessionSnapshotHolder first = firstProvider.get();
    SessionSnapshotHolder second = secondProvider.get();
    // Argument order follows the providers, so swapping the constructor arguments swaps the pair.
    return new PairHolder(first, second);
  }
}
