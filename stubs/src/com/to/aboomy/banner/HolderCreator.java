// Stand-in for the aboomy Banner library (com.to.aboomy.banner), which no registry serves: the API the app
// calls, over androidx ViewPager.
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

/** Makes the page view for item `index` (o is that item of the list given to setPages). */
public interface HolderCreator {
    View createView(Context context, int index, Object o);
}
