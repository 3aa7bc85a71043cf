// Stands for Markwon's LinkResolver (io.noties.markwon.LinkResolver), which no registry here
// serves: it opens the link of a clicked markdown LinkSpan.
package De;

import android.view.View;

public interface d_2 {
    void resolve(View view, String link);
}
