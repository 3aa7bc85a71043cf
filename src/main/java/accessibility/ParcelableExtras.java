/*
 * Reads typed parcelable extras: a clip Rect from an Intent and a languages list from a Bundle,
 * using the getter overloads that take the expected class.
 */
package accessibility;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

import com.ixrevan.sns.internal.features.data.model.common.remote.r_2;

import java.util.ArrayList;

public final class ParcelableExtras {
    public static Object getClipRect(Intent intent) {
        return intent.getParcelableExtra("clip_rect", Rect.class);
    }

    public static ArrayList getLanguages(Bundle bundle) {
        return bundle.getParcelableArrayList("languages", r_2.class);
    }
}
