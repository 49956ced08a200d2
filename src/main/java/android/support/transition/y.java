/*
 * Holds compile-time int constants, grouped in the nested id class, that name views and tags in
 * this package. Each one is a static final int, so javac copies its value into every class that
 * reads it, and a changed value only takes effect in code compiled against the new one.
 */
package android.support.transition;

public final class y {
   /**
    * Values rise in the names' alphabetical order but with gaps, so no value can be worked out
    * from its neighbours; each must be looked up by name.
    */
   public static final class id {
      public static final int action_container = 2131230734;
      public static final int action_divider = 2131230736;
      public static final int action_image = 2131230737;
      public static final int action_text = 2131230743;
      public static final int actions = 2131230744;
      public static final int async = 2131230750;
      public static final int blocking = 2131230754;
      public static final int chronometer = 2131230763;
      public static final int forever = 2131230794;
      public static final int ghost_view = 2131230795;
      public static final int icon = 2131230800;
      public static final int icon_group = 2131230801;
      public static final int info = 2131230804;
      public static final int italic = 2131230806;
      public static final int line1 = 2131230810;
      public static final int line3 = 2131230811;
      public static final int normal = 2131230827;
      public static final int notification_background = 2131230828;
      public static final int notification_main_column = 2131230829;
      public static final int notification_main_column_container = 2131230830;
      public static final int parent_matrix = 2131230835;
      public static final int right_icon = 2131230842;
      public static final int right_side = 2131230843;
      public static final int save_image_matrix = 2131230845;
      public static final int save_non_transition_alpha = 2131230846;
      public static final int save_scale_type = 2131230847;
      public static final int tag_transition_group = 2131230888;
      public static final int text = 2131230889;
      public static final int text2 = 2131230890;
      public static final int time = 2131230896;
      public static final int title = 2131230897;
      /**
       * The five transition_ constants are consecutive, 2131230904 through 2131230908, with no
       * other id between them in this class.
       */
      public static final int transition_current_scene = 2131230904;
      public static final int transition_layout_save = 2131230905;
      public static final int transition_position = 2131230906;
      public static final int transition_scene_layoutid_cache = 2131230907;
      public static final int transition_transform = 2131230908;
   }
}
