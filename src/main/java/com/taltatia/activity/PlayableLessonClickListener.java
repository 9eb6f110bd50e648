/*
 * Maps a tap in the playable-only list to that lesson's index in the full lesson list and selects
 * it.
 */
package com.taltatia.activity;

import android.view.View;
import android.widget.AdapterView;

class PlayableLessonClickListener implements AdapterView.OnItemClickListener {
    final VideoCourseDetailActivity activity;

    PlayableLessonClickListener(VideoCourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // If the item isn't found in listClssHour, the index falls back to 0. The tapped list
        // position is passed as the second argument, where other callers pass -1.
        int index = this.activity.listClssHour.indexOf(this.activity.listCourse.get(position));
        if (index < 0) {
            index = 0;
        }
        this.activity.selecPosition(index, position);
    }
}
