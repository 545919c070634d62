// Stand-in for danylovolokh's list-visibility-utils (com.github.danylovolokh:list-visibility-utils,
// not served): an item of a list whose visibility on screen is tracked: how much of its view shows,
// and being made the active item or no longer.
package com.volokh.danylo.visibility_utils.items;

import android.view.View;

public interface ListItem {
    int getVisibilityPercents(View view);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
