package androidx.recyclerview;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int fastScrollEnabled = 2130969022;

        public static final int fastScrollHorizontalThumbDrawable = 2130969023;

        public static final int fastScrollHorizontalTrackDrawable = 2130969024;

        public static final int fastScrollVerticalThumbDrawable = 2130969025;

        public static final int fastScrollVerticalTrackDrawable = 2130969026;

        public static final int layoutManager = 2130969180;

        public static final int reverseLayout = 2130969483;

        public static final int recyclerViewStyle = 2130969475;

        public static final int spanCount = 2130969552;

        public static final int stackFromEnd = 2130969567;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int fastscroll_default_thickness = 2131165373;
        public static final int fastscroll_margin = 2131165374;
        public static final int fastscroll_minimum_range = 2131165375;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165388;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165389;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165390;
    }

    public static final class id {

        private id() {
        }

        public static final int item_touch_helper_previous_elevation = 2131362166;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] RecyclerView = {
                android.R.attr.orientation,
                android.R.attr.clipToPadding,
                android.R.attr.descendantFocusability,
                R.attr.fastScrollEnabled,
                R.attr.fastScrollHorizontalThumbDrawable,
                R.attr.fastScrollHorizontalTrackDrawable,
                R.attr.fastScrollVerticalThumbDrawable,
                R.attr.fastScrollVerticalTrackDrawable,
                R.attr.layoutManager,
                R.attr.reverseLayout,
                R.attr.spanCount,
                R.attr.stackFromEnd,
        };

        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_stackFromEnd = 11;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    }
}
