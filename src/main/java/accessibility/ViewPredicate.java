/*
 * Declares a single-method test over a View, plus empty marker subclasses of a nested abstract
 * Arguments class. None of the marker classes holds fields or behaviour.
 */
package accessibility;

import android.view.View;

public interface ViewPredicate {

    final class DeltaArguments extends Arguments {
    }

    final class FoxtrotArguments extends Arguments {
    }

    final class EchoArguments extends Arguments {
    }

    final class HotelArguments extends Arguments {
    }

    final class GolfArguments extends Arguments {
    }

    final class CharlieArguments extends Arguments {
    }

    final class BravoArguments extends Arguments {
    }

    abstract class Arguments {
    }

    boolean test(View view);
}
