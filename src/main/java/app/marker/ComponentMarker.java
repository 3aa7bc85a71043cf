package app.marker;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component's type: what the service builder hands to a service's component manager.
 */
public interface ComponentMarker extends ServiceComponent, GeneratedComponent {
}
