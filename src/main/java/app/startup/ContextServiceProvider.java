/*
 * Creates a new ContextService on each get() call from the stored Context, the owner's current
 * name and the ServiceRegistry component looked up from the owner at that moment.
 */
package app.startup;

import android.content.Context;

import di.InstanceProvider;

import registry.ServiceRegistry;

import service.ContextService;

public final class ContextServiceProvider implements InstanceProvider {
  public final PaymentRequestTab owner;
  public final Context context;

  public ContextServiceProvider(PaymentRequestTab paymentRequestTab, Context context) {
    this.owner = paymentRequestTab;
    this.context = context;
  }

  @Override
  public final Object get() {
    final String name = owner.getName();
    final ServiceRegistry registry = owner.components.getComponent(ServiceRegistry.class);

    return new ContextService(context, name, registry);
  }
}
